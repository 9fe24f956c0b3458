package com.solsatra.android.AMAZ.GloftPEAS;

final class HideOverlayRunnable
  implements Runnable
{
  public final void run()
  {
    // 8 is View.GONE; keeps progressBarVisible in step with ShowOverlayRunnable.
    Game.progressBar.setVisibility(8);
    Game.progressBarVisible = false;
  }
}
