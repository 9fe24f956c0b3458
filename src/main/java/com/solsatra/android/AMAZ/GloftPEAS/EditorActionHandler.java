/*
 * Handles the text field's keyboard action key by hiding the soft keyboard.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionHandler
  implements TextView.OnEditorActionListener
{
  final Game game;

  EditorActionHandler(Game game)
  {
    this.game = game;
  }

  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // The keyboard's action key (Go on Kindle Fire) closes the keyboard; the text already reached
    // native code as it was typed (FieldTextWatcher).
    Game.HideSoftKeyboard();
    // Returning true consumes the action, so the field takes no further default action on it.
    return true;
  }
}
