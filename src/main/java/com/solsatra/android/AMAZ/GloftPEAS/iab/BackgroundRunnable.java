/*
 * Runs a task's background work with its bundle on whatever thread calls run. Afterwards it reads
 * the task's cancelled flag to choose the cancelled or completed callback, so a cancel only counts
 * if it happens before doInBackground returns.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.os.Bundle;

/**
 * The body of an IABAsyncTask's own thread.
 */
final class BackgroundRunnable implements Runnable
{
  private final IABAsyncTask task;
  private final Bundle bundle;

  BackgroundRunnable(IABAsyncTask task, Bundle bundle)
  {
    this.task = task;
    this.bundle = bundle;
  }

  public final void run()
  {
    this.task.doInBackground(this.bundle);
    if (this.task.cancelled)
      IABAsyncTask.onCancelled();
    else
      IABAsyncTask.onPostExecute();
  }
}
