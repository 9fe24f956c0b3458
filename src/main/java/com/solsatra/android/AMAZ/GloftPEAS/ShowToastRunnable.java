/*
 * Shows a long toast of the given text at the bottom of the screen and keeps it in Game.toast.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.Gravity;
import android.widget.Toast;

final class ShowToastRunnable
  implements Runnable
{
  final StringBuilder text;

  ShowToastRunnable(StringBuilder text)
  {
    this.text = text;
  }

  public final void run()
  {
    Game.toast = Toast.makeText(Game.activity, this.text, Toast.LENGTH_LONG);
    Game.toast.setGravity(Gravity.BOTTOM, 0, 0);
    Game.toast.show();
  }
}
