/*
 * BroadcastReceiver that keeps its Game but only reads the intent's action, ignoring every action
 * except screen off.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver
  extends BroadcastReceiver
{
  final Game game;

  ScreenReceiver(Game game)
  {
    this.game = game;
  }

  public final void onReceive(Context context, Intent intent)
  {
    // Registered for the screen going off: the engine's sound stops at once; the GL view's resume
    // brings it back (GameGLSurfaceView.callNativeResume).
    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
      Game.nativeSuspendSound();
  }
}
