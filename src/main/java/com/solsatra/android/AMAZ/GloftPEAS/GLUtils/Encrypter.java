/*
 * Encodes text for the redirect server; for example, "hi" gives "aGk", because the trailing = is
 * dropped.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a query string as the single "data" parameter that the redirect server takes with
 * enc=1: URL-safe Base64 without padding, so the output needs no further escaping in a URL.
 */
public class Encrypter
{
	public static String crypt(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8),
				Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
