package com.solsatra.android.AMAZ.GloftPEAS;

final class FullscreenExitRunnable
  implements Runnable
{
  public final void run()
  {
    // Same model checks as FullscreenEnterRunnable; keep both lists in step, or a model can enter
    // one mode and never leave it.
    if (Game.model.equals("kindle fire"))
    {
      Game.activity.getWindow().addFlags(-2147482624);
      Game.activity.getWindow().clearFlags(2048);
    }
    else if ((Game.model.equals("kfot")) || (Game.model.equals("kftt")) || (Game.model.equals("kfjwi")) || (Game.model.equals("kfjwa")) || (Game.model.contains("kfapwi")) || (Game.model.contains("kfapwa")) || (Game.model.contains("kfthwi")) || (Game.model.contains("kfthwa")) || (Game.model.contains("kfsowi")) || (Game.model.contains("sd4930ur")))
      Game.activity.getWindow().getDecorView().findViewById(16908290).getRootView().setSystemUiVisibility(7);
  }
}
