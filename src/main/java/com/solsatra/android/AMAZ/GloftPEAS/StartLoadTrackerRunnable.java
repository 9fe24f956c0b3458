/*
 * Creates a new Game.LoadTrackerTask, stores it in Game.loadTrackerTask for
 * StopLoadTrackerRunnable, and starts it. Errors are swallowed.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class StartLoadTrackerRunnable
  implements Runnable
{
  final Game game;

  StartLoadTrackerRunnable(Game game)
  {
    this.game = game;
  }

  public final void run()
  {
    try
    {
      // Overwrites any earlier task reference without cancelling that task.
      Game.loadTrackerTask = new Game.LoadTrackerTask(this.game);
      Game.loadTrackerTask.execute();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
