/*
 * Shows a one-button alert on Game.activity, and its button cancels it via
 * MessageDialogClickListener. The dialog is not stored anywhere. Build or show errors are printed
 * and skipped.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;

final class MessageDialogRunnable
  implements Runnable
{
  final String message;
  final String buttonText;

  MessageDialogRunnable(String message, String buttonText)
  {
    this.message = message;
    this.buttonText = buttonText;
  }

  public final void run()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(Game.activity);
      builder.setMessage(this.message);
      builder.setPositiveButton(this.buttonText, new MessageDialogClickListener(this));
      builder.create().show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
