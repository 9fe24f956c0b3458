/*
 * Web screens follow a fixed order: SetWSLanguage picks the language, and downloadWS stores the
 * page under files/ws. isWSReady then reports 1 once the file exists, and showLocalWS opens it
 * from disk. active, read through isActive, is true from onCreate until the activity is finishing,
 * when nativeWelcomeScreenClose is also called. The Bridge's select goes straight to
 * Game.splashScreenFunc.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;

import java.io.File;

/**
 * The welcome screen (launchWelcomeScr, extra language) and the engine's web screens: a web
 * screen is downloaded in the web screen language into the files folder and shown from there
 * (extra ws). The page hands a selection through the "Splash" JavaScript bridge.
 */
public class SplashScreenActivity extends Activity {
	static final String PAGE_URL = "https://ads.example/redir/welcome.php?from=PEAS&lg=";
	static final String WS_URL = "https://ads.example/redir/ws.php?from=PEAS&ws=";

	static int wsLanguage = 0;
	static boolean active = false;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		active = true;
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new Bridge(), "Splash");
		String ws = getIntent().getStringExtra("ws");
		int language = getIntent().getIntExtra("language", 0);
		// With a ws extra the stored file is shown and language is ignored; without one, a
		// language past the table's end falls back to 0.
		if (ws != null)
			webView.loadUrl("file://" + wsFile(ws).getPath());
		else
			webView.loadUrl(PAGE_URL + IGPFreemiumActivity.languageCodes[
					language < IGPFreemiumActivity.languageCodes.length ? language : 0]);
		setContentView(webView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A restart for a rotation is no close.
		if (isFinishing()) {
			active = false;
			Game.welcomeState = 0;
			Game.nativeWelcomeScreenClose();
		}
	}

	/**
	 * The name depends on wsLanguage, e.g. ws "shop" at language 1 gives ws/shop_FR.html, so after
	 * SetWSLanguage changes it, isWSReady and showLocalWS no longer see earlier downloads.
	 */
	static File wsFile(String ws) {
		return new File(Game.activity.getFilesDir(), "ws/" + ws + "_"
				+ IGPFreemiumActivity.languageCodes[wsLanguage] + ".html");
	}

	public static void SetWSLanguage(int i) {
		// Any index outside 0 to 11 becomes 0, e.g. -1 or 12 gives 0.
		wsLanguage = i >= 0 && i < IGPFreemiumActivity.languageCodes.length ? i : 0;
	}

	/** Fetches the web screen in the background; it is ready once it is stored whole. */
	public static void downloadWS(final String ws) {
		final File file = wsFile(ws);
		final String url = WS_URL + ws + "&lg=" + IGPFreemiumActivity.languageCodes[wsLanguage];
		AsyncTask.execute(new Runnable() {
			public void run() {
				String page = IGPFreemiumActivity.getHttpResponse(url);
				if (page != null) {
					// Written under a .part name and then renamed, so the final name appears only
					// after the whole page is written; a null reply writes nothing.
					File part = new File(file.getPath() + ".part");
					SUtils.WriteFile(part.getPath(), page);
					part.renameTo(file);
				}
			}
		});
	}

	public static int isWSReady(String ws) {
		return wsFile(ws).isFile() ? 1 : 0;
	}

	public static void showLocalWS(String ws) {
		Game.activity.startActivity(new Intent(Game.activity, SplashScreenActivity.class)
				.putExtra("ws", ws));
	}

	public static void deleteWS(String ws) {
		wsFile(ws).delete();
	}

	public static int isActive() {
		return active ? 1 : 0;
	}

	/** What the page calls. */
	class Bridge {
		@JavascriptInterface
		public void select(String s) {
			Game.splashScreenFunc(s);
		}
	}
}
