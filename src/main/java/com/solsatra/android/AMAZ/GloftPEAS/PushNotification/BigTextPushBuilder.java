/*
 * Builds an expanded-text notification from the text, title, time and tap intent that set stores.
 * set writes its arguments into inherited fields and then calls build, so each call returns a new
 * notification. build fills a Notification.Builder and wraps the text in a BigTextStyle. It adds
 * default sound, vibration and lights only outside DontDisturbPolicy's quiet time.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

public final class BigTextPushBuilder extends PushBuilder
{
    public BigTextPushBuilder(final Context context) {
        super(context);
    }
    
    @Override
    public final Notification build() {
        final Notification.Builder builder = new Notification.Builder(this.context);
        // The title also serves as the ticker. contentInfo and autoCancel are inherited values
        // that set leaves unchanged.
        builder.setContentTitle(this.title).setContentText(this.text).setContentInfo(this.contentInfo).setSmallIcon(2130837657).setWhen(this.when).setContentIntent(this.contentIntent).setTicker(this.title).setAutoCancel(this.autoCancel);
        final Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.setBigContentTitle(this.title);
        // In the expanded view the full message replaces the single collapsed line, so long text
        // is not cut off.
        bigTextStyle.bigText(this.text);
        builder.setStyle(bigTextStyle);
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
