/*
 * Wraps Game.ShowErrorDialog as a Runnable so it can be posted.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class ShowErrorDialogRunnable
  implements Runnable
{
  public final void run()
  {
    Game.ShowErrorDialog();
  }
}
