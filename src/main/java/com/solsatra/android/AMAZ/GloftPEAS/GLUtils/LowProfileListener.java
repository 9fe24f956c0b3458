/*
 * Hides the system bars with sticky immersive flags and puts them back when they reappear.
 * registerListener hooks the decor view so that any change showing the status bar is undone at
 * once, and unRegisterListener removes that hook. onKeyDown reapplies the flags a short time after
 * a volume key press.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLUtils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Keeps an activity immersive: hides the status and navigation bars, and hides them again after
 * a volume key or when the system shows them.
 */
public class LowProfileListener
{
	/**
	 * The LAYOUT_* flags keep the content laid out as if the bars were hidden, so the game view
	 * does not resize when they show.
	 */
	private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	/** Delay before the bars are hidden again once a volume key has shown them. */
	private static final long RESTORE_DELAY_MS = 500;

	public static void makeActivityImmersive(Activity activity) {
		activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
	}

	public static void onKeyDown(final Activity activity, int keyCode) {
		// Only the two volume keys schedule a restore, and every other key returns at once; the
		// caller still handles the key itself.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
			activity.getWindow().getDecorView().postDelayed(new Runnable() {
				public void run() {
					makeActivityImmersive(activity);
				}
			}, RESTORE_DELAY_MS);
	}

	public static void registerListener(final Activity activity) {
		activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
				new View.OnSystemUiVisibilityChangeListener() {
					public void onSystemUiVisibilityChange(int visibility) {
						// A clear FULLSCREEN bit means the status bar is showing again, so the
						// flags are put back; a change that hides the bar is ignored, which avoids
						// a loop.
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
							makeActivityImmersive(activity);
					}
				});
	}

	public static void unRegisterListener(Activity activity) {
		activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
	}
}
