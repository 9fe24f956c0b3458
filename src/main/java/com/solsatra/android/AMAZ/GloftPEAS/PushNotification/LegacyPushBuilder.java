package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class LegacyPushBuilder extends PushBuilder
{
    public LegacyPushBuilder(final Context context) {
        super(context);
    }
    
    @Override
    public final Notification build() {
        final Notification notification = new Notification(PushTheme.getIcon(), this.title, this.when);
        notification.setLatestEventInfo(this.context, this.title, this.text, this.contentIntent);
        if (this.autoCancel) {
            // A tap dismisses the notification.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        if (!DontDisturbPolicy.isDontDisturbeTime(this.context)) {
            // During quiet time no defaults are added, so the notification is silent, without
            // vibration or lights. Otherwise every default is set.
            notification.defaults |= Notification.DEFAULT_ALL;
        }
        return notification;
    }
    
    @Override
    public final Notification set(String text, final String title, final int notificationId, final long when, final PendingIntent contentIntent) {
        // notificationId is stored but build does not read it. contentInfo and autoCancel keep
        // their earlier values.
        super.notificationId = notificationId;
        this.text = text;
        this.title = title;
        this.when = when;
        this.contentIntent = contentIntent;
        return this.build();
    }
}
