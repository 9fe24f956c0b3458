/*
 * Uses the standard alphabet with padding kept; for example, encodeString("hi") gives "aGk=".
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of a string's UTF-8 bytes, on one line. */
public class Base64Coder
{
	public static String encodeString(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
