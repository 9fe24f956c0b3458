/*
 * Builds its screen in code: a full-size WebView with a close button in the top right, in the
 * orientation set by the isPortrait extra. Page loading drives a progress dialog through
 * ShowProgressRunnable and DismissProgressRunnable. A load error dismisses that dialog and shows a
 * short toast. RewardsFetchRunnable runs off the UI thread and reports back through the
 * RewardListener methods, which pass rewards to Game.nativeBonus and show messages as dialogs.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * The promotions screen that launchIGP starts: the promotions page in the game's language with a
 * close button over it. On opening it fetches the rewards waiting for this device and hands each
 * to the engine.
 */
public class IGPFreemiumActivity extends Activity implements RewardListener {
	static final String PAGE_URL = "https://ads.example/redir/igp.php?from=PEAS&lg=";

	/** By game language (GetGameLanguage, 0 to 11). */
	public static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN",
			"BR", "RU", "TR", "AR" };

	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Only a value past the table's end falls back to 0, e.g. 12 becomes 0 (EN).
		int language = getIntent().getIntExtra("language", 0);
		if (language >= languageCodes.length)
			language = 0;
		setRequestedOrientation(getIntent().getBooleanExtra("isPortrait", false)
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout layout = new FrameLayout(this);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				runOnUiThread(new ShowProgressRunnable(IGPFreemiumActivity.this, "Loading..."));
			}

			public void onPageFinished(WebView view, String url) {
				runOnUiThread(new DismissProgressRunnable(IGPFreemiumActivity.this));
			}

			public void onReceivedError(WebView view, int code, String description, String url) {
				runOnUiThread(new DismissProgressRunnable(IGPFreemiumActivity.this));
				runOnUiThread(new ShortToastRunnable(IGPFreemiumActivity.this, description));
			}
		});
		webView.loadUrl(PAGE_URL + languageCodes[language]);
		layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		ImageButton button = new ImageButton(this);
		button.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		button.setOnTouchListener(new ImageButtonTouchListener(this));
		layout.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(layout);
		// Started after the views are set, on the AsyncTask thread pool, so the fetch does not
		// hold up onCreate.
		AsyncTask.execute(new RewardsFetchRunnable("PEAS", language, this));
	}

	void dismissProgressDialog() {
		new DismissProgressRunnable(this).run();
	}

	/**
	 * The dialog is dismissed before finishing, so no progress dialog is left on a finishing
	 * window.
	 */
	void onButtonClicked() {
		dismissProgressDialog();
		finish();
	}

	@Override
	public void finish() {
		// The close button and Back both end up here, so the engine is told of every close.
		Game.nativeIGPClose();
		super.finish();
	}

	/** The reward's type is the engine's number for it. */
	public void addReward(String type, int amount) {
		// type must be a decimal integer, e.g. "3" with amount 50 gives nativeBonus(3, 50); any
		// other text throws NumberFormatException.
		Game.nativeBonus(Integer.parseInt(type), amount);
	}

	public void showRewardMessage(final String title, final String content) {
		// May be called off the UI thread, so the dialog is built on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(IGPFreemiumActivity.this).setTitle(title)
						.setMessage(content).setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	/** Returns the reply's body, or null when the server can't be reached. */
	static String getHttpResponse(String url) {
		return Game.getHttpResponse(url);
	}
}
