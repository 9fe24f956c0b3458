package com.solsatra.android.AMAZ.GloftPEAS;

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
    // 1 is Toast.LENGTH_LONG; 80 is Gravity.BOTTOM with no offset.
    Game.toast = Toast.makeText(Game.activity, this.text, 1);
    Game.toast.setGravity(80, 0, 0);
    Game.toast.show();
  }
}
