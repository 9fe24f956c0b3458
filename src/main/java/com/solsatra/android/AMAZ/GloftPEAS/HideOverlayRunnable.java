package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

final class HideOverlayRunnable
  implements Runnable
{
  public final void run()
  {
    // Keeps progressBarVisible in step with ShowOverlayRunnable.
    Game.progressBar.setVisibility(View.GONE);
    Game.progressBarVisible = false;
  }
}
