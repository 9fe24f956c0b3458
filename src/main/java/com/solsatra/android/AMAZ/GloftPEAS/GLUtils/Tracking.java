/*
 * Keeps one static int as a set of bits: setFlag ORs a bit in, so marking one event never clears
 * another, and only init resets them all to 0.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLUtils;

/** Session tracking state: init clears the flags at start, setFlag marks an event (1 = stopped). */
public class Tracking
{
	private static int flags;

	public static void init() {
		flags = 0;
	}

	public static void setFlag(int flag) {
		flags |= flag;
	}
}
