/*
 * Shows a WebView built in code that loads Youku's embed player for the VIDEO_ID extra. JavaScript
 * is turned on because the player page needs it.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the Youku video whose id is the extra VIDEO_ID, in Youku's web player.
 */
public class YoukuPlayer extends Activity {
	static final String PLAYER_URL = "https://player.youku.com/embed/";

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps the page's own navigation inside this view instead of
		// handing it to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(PLAYER_URL + getIntent().getStringExtra("VIDEO_ID"));
		setContentView(webView);
	}
}
