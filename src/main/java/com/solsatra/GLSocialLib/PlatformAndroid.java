/*
 * Holds the activity that the social library works for and declares the native setup entry, which
 * the loaded JNI library must supply.
 */
package com.solsatra.GLSocialLib;

import android.app.Activity;

/**
 * The social library's platform binding: the activity it works for, and the native side's setup.
 */
public final class PlatformAndroid {
    final Activity activity;

    public PlatformAndroid(Activity activity) {
        this.activity = activity;
    }

    public static native void nativeInit();
}
