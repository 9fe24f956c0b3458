/*
 * Collects device identifiers and caches the Android id, a vendor id kept in preferences, and the
 * Wi-Fi MAC in static fields. Every getter depends on SUtils.setContext having run: with no
 * context it returns null and tries again on the next call. init only warms these caches.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLUtils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.solsatra.android.AMAZ.GloftPEAS.Game;

import java.util.UUID;

/** Device identifiers, read from the services of SUtils' context. */
public class Device
{
	private static String androidId;
	private static String hdidfv;
	private static String macAddress;

	/**
	 * Reads the kept identifiers once; each getter reads it again while it is still unknown. The
	 * device id is Game.getIMEI's on every call.
	 */
	public static void init() {
		getAndroidId();
		getHDIDFV();
		getMacAddress();
	}

	/** The device id that Game.getIMEI gives: the telephony id, or the first fallback there is. */
	public static String getDeviceId() {
		return Game.getIMEI();
	}

	public static String getAndroidId() {
		// If the read gives null, the field stays null and the next call reads again.
		if (androidId == null && SUtils.getContext() != null)
			androidId = Settings.Secure.getString(SUtils.getContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		return androidId;
	}

	/** An id for this vendor's apps on this device: made once and kept in the preferences. */
	public static String getHDIDFV() {
		if (hdidfv == null && SUtils.getContext() != null) {
			// A missing key comes back empty, and an empty value leads to a new id being made.
			hdidfv = SUtils.getPreferenceString("hdidfv", "Device");
			if (hdidfv.length() == 0) {
				// A random UUID in 8-4-4-4-12 hex form, saved so that later launches read the same
				// id.
				hdidfv = UUID.randomUUID().toString();
				SUtils.setPreference("hdidfv", hdidfv, "Device");
			}
		}
		return hdidfv;
	}

	public static String getMacAddress() {
		if (macAddress == null && SUtils.getContext() != null) {
			WifiManager wifi = (WifiManager) SUtils.getContext().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			// A missing Wi-Fi service or missing connection info leaves the address null, and it
			// is read again on the next call.
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			macAddress = info == null ? null : info.getMacAddress();
		}
		return macAddress;
	}
}
