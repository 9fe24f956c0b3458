/*
 * Static helpers built on one stored context. setContext must run before the preference calls,
 * which dereference it, and getContext returns null until then. Each preference call opens its
 * named file in private mode, and every write commits synchronously. The file helpers read or
 * replace a whole file as UTF-8 text.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared helpers: the application context, SharedPreferences named by the caller, and whole-file
 * text reads and writes.
 */
public class SUtils
{
	private static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Opens the game's preferences ahead of their first use. The context stays the one that was
	 * set: dialogs are built on it.
	 */
	public static void init() {
		// Does nothing when no context has been set, so calling init before setContext has no
		// effect.
		if (mContext != null)
			prefs("Game");
	}

	private static SharedPreferences prefs(String prefsName) {
		// MODE_PRIVATE keeps each named file to this app; the platform caches the opened object,
		// so reopening it on every call is cheap.
		return mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static void setPreference(String key, int value, String prefsName) {
		// commit writes to disk before returning, so the value survives an immediate kill, but it
		// blocks the caller while it writes.
		prefs(prefsName).edit().putInt(key, value).commit();
	}

	public static void setPreference(String key, boolean value, String prefsName) {
		prefs(prefsName).edit().putBoolean(key, value).commit();
	}

	public static void setPreference(String key, String value, String prefsName) {
		prefs(prefsName).edit().putString(key, value).commit();
	}

	public static int getPreferenceInt(String key, int defaultValue, String prefsName) {
		return prefs(prefsName).getInt(key, defaultValue);
	}

	public static boolean getPreferenceBoolean(String key, boolean defaultValue, String prefsName) {
		return prefs(prefsName).getBoolean(key, defaultValue);
	}

	public static String getPreferenceString(String key, String defaultValue, String prefsName) {
		return prefs(prefsName).getString(key, defaultValue);
	}

	/** Returns the literal "" when the key is absent: callers compare with it by reference. */
	public static String getPreferenceString(String key, String prefsName) {
		String value = prefs(prefsName).getString(key, null);
		return value == null ? "" : value;
	}

	/** Returns the file's text, or null when it can't be read. */
	public static String ReadFile(String path) {
		File file = new File(path);
		if (!file.isFile())
			return null;
		// The length is cast to int, so the buffer holds at most Integer.MAX_VALUE bytes.
		byte[] data = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file)) {
			int read = 0;
			// read can return fewer bytes than asked, so this loops until the buffer is full or
			// the stream ends; if the file shrank in the meantime, only the bytes read are
			// decoded.
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0)
					break;
				read += n;
			}
			return new String(data, 0, read, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** Writes the text as the whole file, creating its folder when missing. */
	public static void WriteFile(String path, String text) {
		File file = new File(path);
		// A bare file name has no parent folder, so the mkdirs step is skipped for it.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		// FileOutputStream truncates an existing file, so the text replaces the old contents
		// entirely.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			// A failed write is only printed to the stack trace, and the caller gets no sign of
			// the failure.
			e.printStackTrace();
		}
	}
}
