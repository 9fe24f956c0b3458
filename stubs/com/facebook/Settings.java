// Stand-in for the Facebook SDK 3 (com.facebook.Settings): SDK-wide settings.
package com.facebook;

import android.content.Context;

public final class Settings {
    // The stand-in logs nothing, so there is no logging to widen.
    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }

    // The install notice goes to Facebook's servers, which are outside: nothing is sent.
    public static void publishInstallAsync(Context context, String applicationId) {
    }
}
