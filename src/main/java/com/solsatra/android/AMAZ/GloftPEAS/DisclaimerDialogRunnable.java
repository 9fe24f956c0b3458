/*
 * Shows a one-button alert with the given message and button label, built on GameRenderer.context.
 * Pressing the button runs DisclaimerClickListener. The dialog is kept in Game.alertDialog. If
 * building or showing fails, the stack trace is printed and no dialog appears.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;

final class DisclaimerDialogRunnable
  implements Runnable
{
  final String message;
  final String buttonText;

  DisclaimerDialogRunnable(String message, String buttonText)
  {
    this.message = message;
    this.buttonText = buttonText;
  }

  public final void run()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(GameRenderer.context);
      builder.setMessage(this.message);
      builder.setPositiveButton(this.buttonText, new DisclaimerClickListener(this));
      Game.alertDialog = builder.create();
      Game.alertDialog.show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
