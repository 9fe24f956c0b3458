/*
 * Negative-button handler of TextDialogRunnable's dialog. It cancels rather than dismisses, so
 * TextDialogDismissListener records that the disclaimer was seen.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

final class TextDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final TextDialogRunnable runnable;

  TextDialogCancelListener(TextDialogRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
