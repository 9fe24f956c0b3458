/*
 * Runs the cache reset and the fresh isConnected call on its own thread, not the caller's.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class ResumeCheckThread
  extends Thread
{
  public final void run()
  {
    // Started on every resume after the first: the network may have changed while the game was
    // away, so the connection state is queried afresh instead of coming from isConnected's cache.
    Game.lastConnectionCheck = 0L;
    Game.isConnected();
  }
}
