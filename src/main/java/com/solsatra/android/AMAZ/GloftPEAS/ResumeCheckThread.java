package com.solsatra.android.AMAZ.GloftPEAS;

final class ResumeCheckThread
  extends Thread
{
  public final void run()
  {
    // Started on every resume after the first: the time of the return to the game is recorded, so
    // showFreeCash waits its 3000 ms from it before offering free cash again.
    Game.lastFreeCashTime = System.currentTimeMillis();
  }
}
