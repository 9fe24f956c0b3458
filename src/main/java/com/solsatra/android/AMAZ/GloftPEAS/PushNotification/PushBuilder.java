/*
 * Holds what every push notification needs, from the context to the id and tap intent, for
 * subclasses that create the Notification; set receives the text before the title, the reverse of
 * the field order.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * The fields a push notification is built from; each subclass builds it its own way.
 */
public abstract class PushBuilder
{
    protected Context context;
    protected String title;
    protected String text;
    protected String contentInfo;
    protected long when;
    protected PendingIntent contentIntent;
    // A tap dismisses the notification.
    protected boolean autoCancel = true;
    protected int notificationId;
    
    public PushBuilder(final Context context) {
        this.context = context;
    }
    
    public abstract Notification build();
    
    public abstract Notification set(String text, String title, int notificationId, long when, PendingIntent contentIntent);
}
