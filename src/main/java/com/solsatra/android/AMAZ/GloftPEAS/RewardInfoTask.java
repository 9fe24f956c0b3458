/*
 * Runnable for the UI thread, where AlertDialog must be shown; it reads Game's reward fields when
 * run, not when created.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;

final class RewardInfoTask
  implements Runnable
{
  public final void run()
  {
    // Shows the last reward again, with the button text showRewardInfo chose by phone language.
    new AlertDialog.Builder(Game.activity).setTitle(Game.rewardTitle).setMessage(Game.rewardMessage).setNegativeButton(Game.dialogButtonText, new CancelDialogClickListener()).create().show();
  }
}
