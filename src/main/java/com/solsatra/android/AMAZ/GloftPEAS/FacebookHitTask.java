/*
 * A Runnable that sends one request to the redirect server for the Facebook hit, on whatever
 * thread runs it.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class FacebookHitTask
  implements Runnable
{
  public final void run()
  {
    // Sends the Facebook hit to the redirect server; the answer is not used.
    Game.getRedirectURL(Game.buildFacebookURL(Game.adUrlTemplate));
  }
}
