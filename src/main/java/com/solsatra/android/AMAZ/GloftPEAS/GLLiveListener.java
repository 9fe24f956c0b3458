/*
 * A callback given to the GLLive popup code; its only job is to restore immersive full screen
 * through LowProfileListener when a popup closes.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.LowProfileListener;
import com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML.GLLiveCallback;

final class GLLiveListener
  implements GLLiveCallback
{
  public final void onPopupClosed()
  {
    // The game takes the whole screen back once a GLLive popup is gone.
    LowProfileListener.makeActivityImmersive(Game.activity);
  }
}
