/*
 * Passes push data from Android to the engine through nativeSendPNData, from a runtime broadcast
 * receiver and from intents given to onNewIntent.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Hands push notification data to the engine: broadcasts through PushBroadcastReceiver, and a
 * tapped notification through onNewIntent.
 */
public final class SimplifiedAndroidUtils
{
    public static native void nativeSendPNData(String data);
    
    /**
     * Call once: every call registers one more receiver, and each receiver gets every broadcast.
     */
    public static void Init(final Activity activity) {
        // Registered on the application context, so it outlives the activity.
        final PushBroadcastReceiver receiver = new PushBroadcastReceiver();
        final Context context = activity.getApplicationContext();
        // The action of a push broadcast: the package name + ".get_broadcast_push".
        final IntentFilter filter = new IntentFilter(context.getPackageName() + ".get_broadcast_push");
        // RECEIVER_NOT_EXPORTED, available from API 33, takes only broadcasts from this app;
        // earlier versions use the plain register call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            context.registerReceiver(receiver, filter);
        }
    }
    
    public static void onNewIntent(final Intent intent) {
        // An intent without this extra, such as a plain launch, is ignored.
        final String data = intent.getStringExtra("get_broadcast_push");
        if (data != null) {
            nativeSendPNData(data);
        }
    }
}
