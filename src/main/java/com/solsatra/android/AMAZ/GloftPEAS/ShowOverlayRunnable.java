package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

final class ShowOverlayRunnable
  implements Runnable
{
  public final void run()
  {
    // progressBarVisible must track the visibility, as HideOverlayRunnable does.
    Game.progressBar.setVisibility(View.VISIBLE);
    Game.progressBarVisible = true;
  }
}
