/*
 * Runnable for the UI thread that shows a fixed long toast on Game.activity.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.widget.Toast;

final class ShowNoBrowserTask
  implements Runnable
{
  public final void run()
  {
    // openBrowser found no activity for the link.
    Toast.makeText(Game.activity, "No browser was found to open the link.", Toast.LENGTH_LONG).show();
  }
}
