/*
 * Cancel handler of the text dialog. It stores firstTimeRun as false in the Game preferences,
 * marks the disclaimer as shown, and clears Game.widgetFlag, which TextDialogRunnable set on
 * opening.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;

final class TextDialogDismissListener
  implements DialogInterface.OnCancelListener
{
  final TextDialogRunnable runnable;

  TextDialogDismissListener(TextDialogRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void onCancel(DialogInterface dialog)
  {
    SUtils.setPreference("firstTimeRun", false, "Game");
    Game.disclaimerShown = true;
    Game.widgetFlag = false;
  }
}
