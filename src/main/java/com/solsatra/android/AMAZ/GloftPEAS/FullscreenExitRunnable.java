package com.solsatra.android.AMAZ.GloftPEAS;

final class FullscreenExitRunnable
  implements Runnable
{
  public final void run()
  {
    // Same model checks as FullscreenEnterRunnable; keep both lists in step, or a model can enter
    // one mode and never leave it.
    if (Game.modelLower.equals("kindle fire"))
    {
      Game.activity.getWindow().addFlags(-2147482624);
      Game.activity.getWindow().clearFlags(2048);
    }
    else if ((Game.modelLower.equals("kfot")) || (Game.modelLower.equals("kftt")) || (Game.modelLower.equals("kfjwi")) || (Game.modelLower.equals("kfjwa")) || (Game.modelLower.contains("kfapwi")) || (Game.modelLower.contains("kfapwa")) || (Game.modelLower.contains("kfthwi")) || (Game.modelLower.contains("kfthwa")) || (Game.modelLower.contains("kfsowi")) || (Game.modelLower.contains("sd4930ur")))
      Game.activity.getWindow().getDecorView().findViewById(16908290).getRootView().setSystemUiVisibility(7);
  }
}
