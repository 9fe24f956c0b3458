/*
 * Captures a message and its id at construction and hands them to Game.ShowIAPDialog when run. A
 * null message becomes an empty string, so that call never receives null.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import com.solsatra.android.AMAZ.GloftPEAS.Game;

/**
 * Shows the game's IAP dialog on the UI thread: the id picks the message and, for 2, a non-empty
 * text replaces the stock one.
 */
final class DialogRunnable implements Runnable
{
  private final String message;
  private final int messageId;

  DialogRunnable(AMZHelper helper, String message, int messageId)
  {
    this.message = message;
    this.messageId = messageId;
  }

  public final void run()
  {
    Game.ShowIAPDialog(this.messageId, 0, this.message != null ? this.message : "");
  }
}
