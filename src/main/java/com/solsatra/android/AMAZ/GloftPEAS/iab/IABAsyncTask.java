package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Each execute call runs doInBackground on a new plain thread, not a pooled one.
 */
public abstract class IABAsyncTask
{
  boolean cancelled = false;
  Context context = null;

  public IABAsyncTask()
  {
    this.cancelled = false;
  }

  private void publishProgress(Integer paramInteger)
  {
    // Progress is dropped while context is null. When it is set, it must be an Activity or the
    // cast throws.
    if (this.context != null)
      ((Activity)this.context).runOnUiThread(new ProgressRunnable(this, paramInteger));
  }

  private void setCancelled(boolean paramBoolean)
  {
    this.cancelled = paramBoolean;
  }

  private boolean isCancelled()
  {
    return this.cancelled;
  }

  public final void execute(Bundle paramBundle, Context paramContext)
  {
    // The given context is not kept, so no progress reaches the UI thread
    this.context = null;
    // The cancelled flag is not reset here; only the constructor clears it.
    new Thread(new BackgroundRunnable(this, paramBundle)).start();
  }

  protected abstract Integer doInBackground(Bundle paramBundle);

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
