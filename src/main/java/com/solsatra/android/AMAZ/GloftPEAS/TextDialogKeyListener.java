/*
 * Key handler for the text dialog. It cancels rather than dismisses, so TextDialogDismissListener
 * runs.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class TextDialogKeyListener
  implements DialogInterface.OnKeyListener
{
  final TextDialogRunnable runnable;

  TextDialogKeyListener(TextDialogRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // Search or back key (first press only) cancels the dialog
    if (((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_BACK)) && (event.getRepeatCount() == 0))
    {
      dialog.cancel();
      // Consuming the key stops the default back handling; other keys return false.
      return true;
    }
    return false;
  }
}
