/*
 * Orientation sensor listener that asks Game to recompute its orientation status on each reported
 * change. Updates arrive at the normal sensor rate.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener
{
  OrientationListener(Game game, Context context, int rate)
  {
    // The passed rate is ignored.
    super(context, SensorManager.SENSOR_DELAY_NORMAL);
    this.game = game;
  }

  public final void onOrientationChanged(int orientation)
  {
    // The reported angle, including the unknown value -1, is not passed on.
    Game.updateOrientationStatus();
  }

  final Game game;
}
