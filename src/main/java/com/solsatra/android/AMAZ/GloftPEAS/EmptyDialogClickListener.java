/*
 * Button handler for ShowNoticeDialogRunnable's notice that does nothing itself. The AlertDialog
 * button still dismisses the dialog on its own.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  final ShowNoticeDialogRunnable runnable;

  EmptyDialogClickListener(ShowNoticeDialogRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
