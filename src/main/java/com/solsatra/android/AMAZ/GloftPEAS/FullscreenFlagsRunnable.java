/*
 * Makes the window of MyVideoView.instance fullscreen, choosing one of two methods by the contents
 * of Game.model.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;
import android.view.WindowManager;

final class FullscreenFlagsRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    // indexOf is case-sensitive, so only a model string containing lowercase "kftt" or "kfot"
    // takes the system UI path below; every other model takes the window flag path.
    if ((Game.model.indexOf("kftt") == -1) && (Game.model.indexOf("kfot") == -1))
    {
      MyVideoView.instance.getWindow().addFlags(-2147482624);
      MyVideoView.instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      return;
    }
    MyVideoView.instance.getWindow().getDecorView().findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
  }
}
