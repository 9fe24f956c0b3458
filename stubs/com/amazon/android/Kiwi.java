// Stand-in for the app store's DRM hooks (com.amazon.android.Kiwi), written from its callers.
// Lifecycle calls do nothing; a licence check (onCreate with true) is always refused.
package com.amazon.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

public class Kiwi {
	public static void onCreate(Activity activity, boolean checkLicense) {
		if (checkLicense)
			activity.finish();
	}

	public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static Dialog onCreateDialog(Activity activity, int id) {
		return null;
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
