/*
 * Replaces the activity's progress dialog with a new one showing the message. The new dialog is
 * stored in activity.progressDialog and can be cancelled with the back key. Errors are swallowed.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.ProgressDialog;

final class ShowProgressRunnable
  implements Runnable
{
  final IGPFreemiumActivity activity;
  final String message;

  ShowProgressRunnable(IGPFreemiumActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    try
    {
      // Dismissed first so an earlier dialog is not left on screen after its reference is
      // overwritten.
      this.activity.dismissProgressDialog();
      this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.message);
      this.activity.progressDialog.setCancelable(true);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
