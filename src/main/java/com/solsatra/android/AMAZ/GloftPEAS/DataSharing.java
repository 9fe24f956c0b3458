/*
 * Keeps the context given to init for later use and forwards doNativeInit to the native setup,
 * which the loaded native library must supply.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;

/**
 * Data the game shares with the maker's other games; the engine's side starts with doNativeInit.
 */
public class DataSharing {
	static Context context;

	public static void init(Context c) {
		context = c;
	}

	public static void doNativeInit() {
		nativeInit();
	}

	private static native void nativeInit();
}
