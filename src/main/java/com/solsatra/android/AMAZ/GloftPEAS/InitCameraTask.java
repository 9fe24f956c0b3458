/*
 * Runnable that starts the AR init as an InitQCARTask kept in game.qcarTask, where a cancel ends
 * its init loop.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class InitCameraTask
  implements Runnable
{
  final Game game;

  InitCameraTask(Game game)
  {
    this.game = game;
  }

  public final void run()
  {
    // The camera's AR SDK starts on a background thread; InitQCARTask reports the result.
    this.game.qcarTask = new InitQCARTask();
    this.game.qcarTask.execute();
  }
}
