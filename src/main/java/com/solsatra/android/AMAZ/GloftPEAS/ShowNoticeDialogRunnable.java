/*
 * Prepares the GL surface view, then shows a non-cancelable notice with Game.splashMessage. Only
 * its single button closes it, and any error is swallowed.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;

final class ShowNoticeDialogRunnable
  implements Runnable
{
  public final void run()
  {
    try
    {
      Game.glSurfaceView.prepareForDialog();
      new AlertDialog.Builder(Game.activity).setCancelable(false).setMessage(Game.splashMessage).setPositiveButton(Game.dialogButtonText, new EmptyDialogClickListener(this)).create().show();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
