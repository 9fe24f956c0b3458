/*
 * Static holder: setContext replaces any earlier context, and context stays null until setContext
 * is first called.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;

/**
 * Holds the context that sending the game's info uses.
 */
public class SendInfo {
	static Context context;

	public static void setContext(Context c) {
		context = c;
	}
}
