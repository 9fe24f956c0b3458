/*
 * Runs as a result-only activity that never sets a layout. It marks sbStarted, checks the external
 * storage state and the folder under it, saves the folder path when usable, then finishes straight
 * away with its result.
 */
package com.solsatra.android.AMAZ.GloftPEAS.installer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;

import java.io.File;

/**
 * Started by Game (request 100) before anything else: makes sure the game's data folder on
 * external storage exists, stores its path under "SDFolder" and returns 1. Without mounted
 * storage or when the folder cannot be made it returns 0, and Game exits.
 */
public class GameInstaller extends Activity {
	public static boolean sbStarted = false;
	public static String mPreferencesName = "GameInstaller";

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		sbStarted = true;
		File folder = new File(Environment.getExternalStorageDirectory(), "studio/games/GloftPEAS");
		// The short-circuit order matters. mkdirs is only tried on mounted storage and only when
		// the folder is not already there, because mkdirs returns false for a folder that already
		// exists.
		boolean ready = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& (folder.isDirectory() || folder.mkdirs());
		// The path is saved only on success, so a failed run leaves any earlier SDFolder value
		// unchanged.
		if (ready)
			SUtils.setPreference("SDFolder", folder.getPath(), mPreferencesName);
		setResult(ready ? 1 : 0);
		finish();
	}
}
