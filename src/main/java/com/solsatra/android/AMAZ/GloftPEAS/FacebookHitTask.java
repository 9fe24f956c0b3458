package com.solsatra.android.AMAZ.GloftPEAS;

final class FacebookHitTask
  implements Runnable
{
  public final void run()
  {
    // Sends the Facebook hit to the redirect server; the answer is not used. A hit that cannot be
    // built or sent is dropped rather than ending the thread (and the process) with an exception.
    try
    {
      Game.getRedirectURL(Game.buildFacebookURL(Game.adUrlTemplate));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
