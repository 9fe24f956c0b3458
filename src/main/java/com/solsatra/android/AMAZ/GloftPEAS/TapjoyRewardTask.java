/*
 * Runnable for the UI thread showing Game's current reward title and message, with a fixed OK
 * button.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;

final class TapjoyRewardTask
  implements Runnable
{
  public final void run()
  {
    new AlertDialog.Builder(Game.activity).setTitle(Game.rewardTitle).setMessage(Game.rewardMessage).setNegativeButton("OK", new CancelDialogClickListener()).create().show();
  }
}
