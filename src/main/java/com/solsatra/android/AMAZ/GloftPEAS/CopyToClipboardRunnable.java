/*
 * Copies Game.clipboardText into the system clipboard through the text-only ClipboardManager of
 * Game.activity.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.text.ClipboardManager;

final class CopyToClipboardRunnable
  implements Runnable
{
  public final void run()
  {
    ((ClipboardManager)Game.activity.getSystemService("clipboard")).setText(Game.clipboardText);
  }
}
