// Stand-in for the Facebook SDK 3 (com.facebook.Settings): SDK-wide settings.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;

public final class Settings {
    static final EnumSet<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    // The install notice goes to Facebook's servers, which are outside: nothing is sent.
    public static void publishInstallAsync(Context context, String applicationId) {
    }
}
