/*
 * Builds a plain notification from the fields that set stores before it calls build. It carries a
 * title, text, time and tap intent, plus a large icon taken from PushTheme. The small icon is a
 * fixed numeric resource id. It gets default sound, vibration and lights only when
 * DontDisturbPolicy reports that quiet time is not active.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

public final class LargeIconPushBuilder extends PushBuilder
{
    public LargeIconPushBuilder(final Context context) {
        super(context);
    }
    
    @Override
    public final Notification build() {
        final Notification.Builder builder = new Notification.Builder(this.context);
        builder.setContentTitle(this.title).setContentText(this.text).setContentInfo(this.contentInfo).setSmallIcon(2130837657).setWhen(this.when).setContentIntent(this.contentIntent).setTicker(this.title).setAutoCancel(this.autoCancel);
        // During quiet time no defaults are set, so the notification arrives without sound,
        // vibration or lights.
        if (!DontDisturbPolicy.isDontDisturbeTime(this.context)) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), PushTheme.getIcon()));
        return builder.getNotification();
    }
    
    @Override
    public final Notification set(String text, final String title, final int notificationId, final long when, final PendingIntent contentIntent) {
        super.notificationId = notificationId;
        this.text = text;
        this.title = title;
        this.when = when;
        this.contentIntent = contentIntent;
        return this.build();
    }
}
