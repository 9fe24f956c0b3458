/*
 * Single static getter that returns the game's own drawable for every push notification.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import com.solsatra.android.AMAZ.GloftPEAS.R;

/**
 * The look of push notifications.
 */
public final class PushTheme
{
    // The game's icon: the large icon, and the status bar icon of the legacy notification.
    public static int getIcon() {
        return R.drawable.icon;
    }
}
