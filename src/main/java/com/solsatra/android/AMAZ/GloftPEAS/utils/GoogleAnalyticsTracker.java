/*
 * Static holder for the context given to Init and the activity last started. A stop clears current
 * only when it is the same instance, so a late stop of an older activity does not erase the newer
 * one.
 */
package com.solsatra.android.AMAZ.GloftPEAS.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The activities' analytics hooks. Plain: it keeps the context and the visible activity and
 * sends nothing anywhere.
 */
public class GoogleAnalyticsTracker {
	static Context context;
	static Activity current;

	public static void Init(Context c) {
		context = c;
	}

	public static void activityStart(Activity activity) {
		current = activity;
	}

	public static void activityStop(Activity activity) {
		if (current == activity)
			current = null;
	}
}
