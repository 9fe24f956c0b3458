/*
 * A Runnable wrapper that runs Game's Facebook logout when run.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class FacebookLogoutTask
  implements Runnable
{
  public final void run()
  {
    Game.Logout();
  }
}
