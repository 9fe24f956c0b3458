/*
 * Shows a short toast with the given text on the given activity. It must be posted to a thread
 * that has a Looper.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.widget.Toast;

final class ShortToastRunnable
  implements Runnable
{
  final IGPFreemiumActivity activity;
  final String message;

  ShortToastRunnable(IGPFreemiumActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    // A Toast needs a thread with a Looper.
    Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
  }
}
