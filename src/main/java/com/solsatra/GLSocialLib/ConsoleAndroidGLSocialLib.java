/*
 * Sends the social library's messages to the Android log under the single tag TAG, at info, debug
 * or error priority, with nothing kept or buffered.
 */
package com.solsatra.GLSocialLib;

import android.util.Log;

/**
 * The social library's log, at three levels.
 */
public final class ConsoleAndroidGLSocialLib {
    private static final String TAG = "GLSocialLib";

    public static void Log_Info(String message) {
        Log.i(TAG, message);
    }

    public static void Log_Debug(String message) {
        Log.d(TAG, message);
    }

    public static void Log_Major_Error(String message) {
        Log.e(TAG, message);
    }
}
