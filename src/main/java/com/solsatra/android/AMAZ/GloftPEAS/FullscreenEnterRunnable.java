package com.solsatra.android.AMAZ.GloftPEAS;

final class FullscreenEnterRunnable
  implements Runnable
{
  public final void run()
  {
    // Models matching neither branch are left untouched. The literals are lowercase, so modelLower
    // must be lowercase too.
    if (Game.modelLower.equals("kindle fire"))
    {
      // The same flag value is added back by FullscreenExitRunnable.
      Game.activity.getWindow().clearFlags(-2147482624);
      Game.activity.getWindow().addFlags(1024);
    }
    else if ((Game.modelLower.equals("kfot")) || (Game.modelLower.equals("kftt")) || (Game.modelLower.equals("kfjwi")) || (Game.modelLower.equals("kfjwa")) || (Game.modelLower.contains("kfapwi")) || (Game.modelLower.contains("kfapwa")) || (Game.modelLower.contains("kfthwi")) || (Game.modelLower.contains("kfthwa")) || (Game.modelLower.contains("kfsowi")) || (Game.modelLower.contains("sd4930ur")))
      Game.activity.getWindow().getDecorView().findViewById(16908290).getRootView().setSystemUiVisibility(1792);
  }
}
