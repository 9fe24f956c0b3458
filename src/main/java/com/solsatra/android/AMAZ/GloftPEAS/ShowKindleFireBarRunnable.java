/*
 * Runnable that brings the system bars back for the same model strings HideKindleFireBarRunnable
 * handles, undoing what that class sets.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;
import android.view.WindowManager;

final class ShowKindleFireBarRunnable
  implements Runnable
{
  /**
   * The visibility branch replaces the hide flags with LAYOUT_ flags only, so the bars show while
   * content keeps the layout it had with them hidden.
   */
  public final void run()
  {
    // Models matching neither branch are left untouched. The literals are lowercase, so Game.model
    // must be lowercase too.
    if (Game.model.equals("kindle fire"))
    {
      // The same flag value is added back by HideKindleFireBarRunnable.
      Game.activity.getWindow().clearFlags(-2147482624);
      Game.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    else if ((Game.model.equals("kfot")) || (Game.model.equals("kftt")) || (Game.model.equals("kfjwi")) || (Game.model.equals("kfjwa")) || (Game.model.contains("kfapwi")) || (Game.model.contains("kfapwa")) || (Game.model.contains("kfthwi")) || (Game.model.contains("kfthwa")) || (Game.model.contains("kfsowi")) || (Game.model.contains("sd4930ur")))
      Game.activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }
}
