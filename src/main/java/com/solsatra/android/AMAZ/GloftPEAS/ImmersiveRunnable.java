/*
 * Wraps LowProfileListener.makeActivityImmersive for the held Game so the call can be posted to a
 * thread.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.LowProfileListener;

final class ImmersiveRunnable
  implements Runnable
{
  final Game game;

  ImmersiveRunnable(Game game)
  {
    this.game = game;
  }

  public final void run()
  {
    LowProfileListener.makeActivityImmersive(this.game);
  }
}
