package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener
{
  OrientationListener(Game game, Context context, int i)
  {
    // 3 is SensorManager.SENSOR_DELAY_NORMAL; the passed rate i is ignored.
    super(context, 3);
    this.game = game;
  }

  public final void onOrientationChanged(int i)
  {
    Game.updateOrientationStatus();
  }

  final Game game;
}
