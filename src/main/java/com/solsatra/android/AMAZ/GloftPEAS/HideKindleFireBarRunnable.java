/*
 * Runnable that hides the system bars for the listed model strings, through window flags for one
 * model and the root view's system UI visibility for the others; any other model is left alone.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;
import android.view.WindowManager;

final class HideKindleFireBarRunnable
  implements Runnable
{
  public final void run()
  {
    // Same model checks as ShowKindleFireBarRunnable; keep both lists in step, or a model can enter
    // one mode and never leave it.
    if (Game.model.equals("kindle fire"))
    {
      // Adds back the raw flag value that ShowKindleFireBarRunnable clears, and drops
      // force-not-fullscreen so the window can fill the screen.
      Game.activity.getWindow().addFlags(-2147482624);
      Game.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }
    else if ((Game.model.equals("kfot")) || (Game.model.equals("kftt")) || (Game.model.equals("kfjwi")) || (Game.model.equals("kfjwa")) || (Game.model.contains("kfapwi")) || (Game.model.contains("kfapwa")) || (Game.model.contains("kfthwi")) || (Game.model.contains("kfthwa")) || (Game.model.contains("kfsowi")) || (Game.model.contains("sd4930ur")))
      Game.activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
  }
}
