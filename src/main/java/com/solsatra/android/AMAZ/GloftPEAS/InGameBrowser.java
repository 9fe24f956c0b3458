/*
 * Each show method builds a site address with siteUrl from the static config fields. It then
 * starts this activity with that address as the url extra, using Game.activity as the context. The
 * activity itself only loads that url in a WebView with JavaScript on.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-game browser: shows customer care, the forum, the news or a given page (extra url).
 * The site's pages take the configuration that initInGameBrowser sets.
 */
public class InGameBrowser extends Activity {
	static final String SITE_URL = "https://ingamebrowser.example/index.php";

	public static int configId = 0;
	public static String configName = "";
	public static String configValue = "";

	static int unreadNews = 0;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		setContentView(webView);
	}

	static String siteUrl(String page) {
		// Uri.Builder encodes each value; e.g. page news, configId 7 and empty name and value give
		// SITE_URL?page=news&id=7&name=&value=.
		return Uri.parse(SITE_URL).buildUpon().appendQueryParameter("page", page)
				.appendQueryParameter("id", String.valueOf(configId))
				.appendQueryParameter("name", configName)
				.appendQueryParameter("value", configValue).build().toString();
	}

	public static void showInGameBrowserWithUrl(String url) {
		Game.activity.startActivity(new Intent(Game.activity, InGameBrowser.class)
				.putExtra("url", url));
	}

	public static void showCustomerCare() {
		showInGameBrowserWithUrl(siteUrl("support"));
	}

	public static void showForum() {
		showInGameBrowserWithUrl(siteUrl("forum"));
	}

	public static void showNews() {
		showInGameBrowserWithUrl(siteUrl("news"));
	}

	/** Asks the site how many news are unread; the reply is the number, anything else counts 0. */
	public static void refreshUnreadNewsNumber() {
		// Runs on the calling thread; e.g. " 4\n" gives 4, while "n/a" or a null reply throws
		// inside the try and leaves 0.
		String reply = IGPFreemiumActivity.getHttpResponse(siteUrl("unread"));
		try {
			unreadNews = Integer.parseInt(reply.trim());
		} catch (Exception e) {
			unreadNews = 0;
		}
	}

	public static int getUnreadNewsNumber() {
		return unreadNews;
	}
}
