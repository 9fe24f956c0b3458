/*
 * Button handler for dialogs from MessageDialogRunnable. It cancels the dialog rather than
 * dismissing it, so a cancel listener would also run.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

final class MessageDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MessageDialogRunnable runnable;

  MessageDialogClickListener(MessageDialogRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
