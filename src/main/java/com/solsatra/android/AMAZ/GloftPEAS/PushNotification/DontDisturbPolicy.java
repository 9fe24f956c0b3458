/*
 * Reads the hour of the current local time, 0 to 23, and tests it against a window that wraps past
 * midnight.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.content.Context;
import java.util.Calendar;

/**
 * Quiet hours: from 22:00 to 8:00 local time a notification makes no sound, vibration or light.
 */
public final class DontDisturbPolicy
{
    private static final int QUIET_START = 22;
    private static final int QUIET_END = 8;
    
    public static boolean isDontDisturbeTime(final Context context) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // OR, since the window wraps midnight: 22 and 7 are quiet, 8 and 21 are not.
        return hour >= QUIET_START || hour < QUIET_END;
    }
}
