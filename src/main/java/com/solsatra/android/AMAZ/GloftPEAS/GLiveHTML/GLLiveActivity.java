/*
 * Runs the GLLive page in a WebView and carries the login between the page, the stored preferences
 * and the engine. onCreate seeds the held login from the "GLLive" preferences, and Bridge.setLogin
 * may replace it. finish stores the held login and then passes it to Game.nativeExitGLLive. The
 * static helpers read or clear those same preferences without an instance, and popup lays a timed
 * banner over any game layout.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.AMAZ.GloftPEAS.Game;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;

/**
 * GLLive's screen: shows the GLLive page with the extras it was started with (as query
 * parameters). The page hands the login back through the "GLLive" JavaScript bridge; leaving the
 * screen keeps the login and hands it to the engine. Also shows GLLive's popups over the game.
 */
public class GLLiveActivity extends Activity {
	static final String PAGE_URL = "https://gllive.example/index.php";
	static final String PREFS = "GLLive";
	static final long POPUP_TIME = 3000L;

	/**
	 * Starts as the stored values, so leaving without a setLogin call stores the same login again.
	 */
	String username;
	String password;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		username = getUsername();
		password = getPassword();
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new Bridge(), "GLLive");
		// Every extra becomes a query parameter through String.valueOf, e.g. extras language=2 and
		// gginame=abc give PAGE_URL?language=2&gginame=abc; a null extra value is sent as the text
		// null.
		Uri.Builder builder = Uri.parse(PAGE_URL).buildUpon();
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			for (String key : extras.keySet())
				builder.appendQueryParameter(key, String.valueOf(extras.get(key)));
		webView.loadUrl(builder.build().toString());
		setContentView(webView);
	}

	@Override
	public void finish() {
		SUtils.setPreference("username", username, PREFS);
		SUtils.setPreference("password", password, PREFS);
		Game.nativeExitGLLive(username, password);
		// setResult has to come before super.finish; a result set after finishing is not delivered
		// to the caller.
		setResult(RESULT_OK);
		super.finish();
	}

	public static String getUsername() {
		return SUtils.getPreferenceString("username", "", PREFS);
	}

	public static String getPassword() {
		return SUtils.getPreferenceString("password", "", PREFS);
	}

	/** Multiplayer logout: the kept login is forgotten. */
	public static void setMPLogout() {
		// Empty strings are also what getUsername and getPassword return when nothing was stored,
		// so a logged-out state reads like one that never logged in.
		SUtils.setPreference("username", "", PREFS);
		SUtils.setPreference("password", "", PREFS);
	}

	public static void popupTrophy(Activity activity, RelativeLayout layout, int trophy,
			GLLiveCallback callback) {
		popup(activity, layout, "Trophy " + trophy, callback);
	}

	/** Game gives the welcome popup no callback: it tells Game's own. */
	public static void popupWelcomeUser(Activity activity, RelativeLayout layout) {
		popup(activity, layout, "Welcome " + getUsername(), Game.glLiveCallback);
	}

	/** Shows the text at the top of the game's layout for POPUP_TIME, then tells the callback. */
	static void popup(final Activity activity, final RelativeLayout layout, final String text,
			final GLLiveCallback callback) {
		// Views may only be added on the UI thread, so the banner is built there whatever thread
		// calls popup.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				final TextView view = new TextView(activity);
				view.setText(text);
				view.setGravity(Gravity.CENTER);
				view.setBackgroundColor(0xC0000000);
				view.setTextColor(0xFFFFFFFF);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layout.addView(view, params);
				// Posted to the main looper, so the removal and the callback also run on the UI
				// thread, POPUP_TIME (3000 ms) after the banner was added.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						layout.removeView(view);
						if (callback != null)
							callback.onPopupClosed();
					}
				}, POPUP_TIME);
			}
		});
	}

	/** What the page calls. */
	public class Bridge {
		@JavascriptInterface
		public void setLogin(String user, String pass) {
			username = user;
			password = pass;
		}

		@JavascriptInterface
		public void close() {
			// JavaScript bridge methods run on a WebView background thread, not the UI thread, so
			// finish is posted back to the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					finish();
				}
			});
		}
	}
}
