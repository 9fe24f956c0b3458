package com.solsatra.android.AMAZ.GloftPEAS;

final class ShowOverlayRunnable
  implements Runnable
{
  public final void run()
  {
    // 0 is View.VISIBLE; progressBarVisible must track it, as HideOverlayRunnable does.
    Game.progressBar.setVisibility(0);
    Game.progressBarVisible = true;
  }
}
