package com.solsatra.android.AMAZ.GloftPEAS;

import android.widget.Toast;

final class ShowNoBrowserTask
  implements Runnable
{
  public final void run()
  {
    // openBrowser found no activity for the link. 1 is Toast.LENGTH_LONG.
    Toast.makeText(Game.activity, "No browser was found to open the link.", 1).show();
  }
}
