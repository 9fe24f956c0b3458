/*
 * Cancels a running load-tracker task, interrupting it, and drops its reference. Errors are
 * swallowed.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.AsyncTask;

final class StopLoadTrackerRunnable
  implements Runnable
{
  final Game game;

  StopLoadTrackerRunnable(Game game)
  {
    this.game = game;
  }

  public final void run()
  {
    try
    {
      // A null task is ignored. A finished task stays referenced in Game.loadTrackerTask.
      if ((Game.loadTrackerTask != null) && (Game.loadTrackerTask.getStatus() != AsyncTask.Status.FINISHED))
      {
        Game.loadTrackerTask.cancel(true);
        Game.loadTrackerTask = null;
        return;
      }
    }
    catch (Exception e)
    {
    }
  }
}
