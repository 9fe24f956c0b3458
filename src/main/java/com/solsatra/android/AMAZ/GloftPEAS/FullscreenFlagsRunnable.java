package com.solsatra.android.AMAZ.GloftPEAS;

final class FullscreenFlagsRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    // This is a substring match, so any model containing kftt or kfot takes the system-UI branch
    // instead.
    if ((Game.model.indexOf("kftt") == -1) && (Game.model.indexOf("kfot") == -1))
    {
      // Adds FLAG_FULLSCREEN and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, then drops
      // FLAG_FORCE_NOT_FULLSCREEN, which would otherwise win.
      MyVideoView.instance.getWindow().addFlags(-2147482624);
      MyVideoView.instance.getWindow().clearFlags(2048);
      return;
    }
    MyVideoView.instance.getWindow().getDecorView().findViewById(16908290).getRootView().setSystemUiVisibility(7);
  }
}
