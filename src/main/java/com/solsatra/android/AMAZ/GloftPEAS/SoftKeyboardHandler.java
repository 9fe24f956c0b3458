/*
 * Handler that acts only on message 1 and drops any other what value.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SoftKeyboardHandler
  extends Handler
{
  final Game game;

  SoftKeyboardHandler(Game game)
  {
    this.game = game;
  }

  public final void handleMessage(Message message)
  {
    // Message 1 (ShowSoftKeyboard): the hidden 1x1 field is made visible, focused and given the
    // soft keyboard.
    if (message.what == 1)
    {
      // Made visible first, since a view that is not visible cannot take focus, and the keyboard
      // would have no focused field.
      Game.inputEditText.setVisibility(View.VISIBLE);
      Game.inputEditText.requestFocus();
      Game.inputMethodManager.showSoftInput(Game.inputEditText, 0);
    }
  }
}
