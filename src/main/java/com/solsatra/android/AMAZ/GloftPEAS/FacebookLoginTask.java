/*
 * A Runnable wrapper that starts Game's Facebook login when run.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class FacebookLoginTask
  implements Runnable
{
  public final void run()
  {
    Game.Login();
  }
}
