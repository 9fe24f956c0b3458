package com.solsatra.android.AMAZ.GloftPEAS;

final class DismissProgressRunnable
  implements Runnable
{
  final IGPFreemiumActivity activity;

  DismissProgressRunnable(IGPFreemiumActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Dismisses and forgets the activity's progress dialog, then asks for garbage collection. Any
   * exception is swallowed.
   */
  public final void run()
  {
    try
    {
      if (this.activity.progressDialog != null)
        this.activity.progressDialog.dismiss();
      // Cleared even when it was already null, so the activity never keeps a reference to a
      // dismissed dialog.
      this.activity.progressDialog = null;
      System.gc();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
