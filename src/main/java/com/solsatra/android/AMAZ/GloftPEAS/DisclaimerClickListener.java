/*
 * Button handler for the disclaimer dialog built by DisclaimerDialogRunnable. Each click reports
 * the close to native code, and the AlertDialog button closes the dialog itself.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

final class DisclaimerClickListener
  implements DialogInterface.OnClickListener
{
  final DisclaimerDialogRunnable runnable;

  DisclaimerClickListener(DisclaimerDialogRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    Game.nativeOnCloseDisclaimer();
  }
}
