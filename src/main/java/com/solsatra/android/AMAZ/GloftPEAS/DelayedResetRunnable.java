/*
 * Blocks its thread for two seconds, then clears Game.freeCashShown.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class DelayedResetRunnable
  implements Runnable
{
  final GameGLSurfaceView surfaceView;

  DelayedResetRunnable(GameGLSurfaceView surfaceView)
  {
    this.surfaceView = surfaceView;
  }

  public final void run()
  {
    try
    {
      // An interrupted sleep is swallowed, so the flag is then cleared early rather than skipped.
      Thread.sleep(2000L);
    }
    catch (Exception e)
    {
    }
    Game.freeCashShown = false;
  }
}
