package com.solsatra.android.AMAZ.GloftPEAS;

final class FullscreenEnterRunnable
  implements Runnable
{
  public final void run()
  {
    // Models matching neither branch are left untouched. The literals are lowercase, so Game.model
    // must be lowercase too.
    if (Game.model.equals("kindle fire"))
    {
      // The same flag value is added back by FullscreenExitRunnable.
      Game.activity.getWindow().clearFlags(-2147482624);
      Game.activity.getWindow().addFlags(1024);
    }
    else if ((Game.model.equals("kfot")) || (Game.model.equals("kftt")) || (Game.model.equals("kfjwi")) || (Game.model.equals("kfjwa")) || (Game.model.contains("kfapwi")) || (Game.model.contains("kfapwa")) || (Game.model.contains("kfthwi")) || (Game.model.contains("kfthwa")) || (Game.model.contains("kfsowi")) || (Game.model.contains("sd4930ur")))
      Game.activity.getWindow().getDecorView().findViewById(16908290).getRootView().setSystemUiVisibility(1792);
  }
}
