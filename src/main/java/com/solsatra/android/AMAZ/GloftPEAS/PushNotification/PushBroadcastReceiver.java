/*
 * Forwards the "get_broadcast_push" string extra of each received broadcast to native code through
 * SimplifiedAndroidUtils.nativeSendPNData, and does nothing else with the intent.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushBroadcastReceiver extends BroadcastReceiver
{
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    SimplifiedAndroidUtils.nativeSendPNData(intent.getStringExtra("get_broadcast_push"));
  }
}
