/*
 * Makes OpenYouTubePlayerActivity.instance fullscreen by an exact match on deviceModel: "kindle
 * fire" gets window flags, four listed model codes get system UI flags that hide the status and
 * navigation bars, and any other model is left unchanged.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;
import android.view.WindowManager;

final class KindleFullscreenRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    if (OpenYouTubePlayerActivity.deviceModel.equals("kindle fire"))
    {
      OpenYouTubePlayerActivity.instance.getWindow().addFlags(-2147482624);
      OpenYouTubePlayerActivity.instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      return;
    }
    // Unlike FullscreenFlagsRunnable, these are whole-string equals checks, so a model such as
    // "kftt2" matches none of them.
    if ((OpenYouTubePlayerActivity.deviceModel.equals("kfot")) || (OpenYouTubePlayerActivity.deviceModel.equals("kftt")) || (OpenYouTubePlayerActivity.deviceModel.equals("kfjwi")) || (OpenYouTubePlayerActivity.deviceModel.equals("kfjwa"))) {
      OpenYouTubePlayerActivity.instance.getWindow().getDecorView().findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
  }
}
