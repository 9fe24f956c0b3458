/*
 * Runs the subclass's doInBackground on a fresh Thread through BackgroundRunnable each time
 * execute is called. It keeps a cancelled flag and a context used to post ProgressRunnable
 * progress updates to the UI thread, and the lifecycle hooks have empty bodies.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class IABAsyncTask
{
  boolean cancelled = false;
  Context context = null;

  public IABAsyncTask()
  {
    this.cancelled = false;
  }

  private void publishProgress(Integer progress)
  {
    // The cast requires the context to be an Activity, since runOnUiThread is an Activity method.
    if (this.context != null)
      ((Activity)this.context).runOnUiThread(new ProgressRunnable(this, progress));
  }

  private void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }

  private boolean isCancelled()
  {
    return this.cancelled;
  }

  public final void execute(Bundle bundle, Context context)
  {
    // The given context is not kept, so no progress reaches the UI thread
    this.context = null;
    new Thread(new BackgroundRunnable(this, bundle)).start();
  }

  protected abstract Integer doInBackground(Bundle bundle);

  protected static void onCancelled()
  {
  }

  protected static void onPostExecute()
  {
  }

  private static void onPreExecute()
  {
  }
}
