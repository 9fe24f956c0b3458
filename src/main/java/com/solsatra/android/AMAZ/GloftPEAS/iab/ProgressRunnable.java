/*
 * A Runnable whose constructor and run both have empty bodies, so posting it changes neither the
 * task nor the UI.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

/**
 * Carries an IABAsyncTask's progress to the UI thread. IABAsyncTask has no progress hook, so
 * nothing is done with it there.
 */
final class ProgressRunnable implements Runnable
{
  ProgressRunnable(IABAsyncTask task, Integer progress)
  {
  }

  public final void run()
  {
  }
}
