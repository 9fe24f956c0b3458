/*
 * Stores the activity passed to Init in a package-private static field; each call replaces the
 * previous one.
 */
package com.solsatra.glotv3;

import android.app.Activity;

/**
 * The tracking library's Java side: keeps the game's activity for the engine.
 */
public class PortingJNIv3 {
	static Activity activity;

	public static void Init(Activity a) {
		activity = a;
	}
}
