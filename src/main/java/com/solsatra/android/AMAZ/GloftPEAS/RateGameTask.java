/*
 * Runnable that requests Game.rateUrl through Game.getRedirectURL on whatever thread runs it.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class RateGameTask
  implements Runnable
{
  public final void run()
  {
    // Sends the review hit that RateTheGame prepared; the answer is not used.
    Game.getRedirectURL(Game.rateUrl);
  }
}
