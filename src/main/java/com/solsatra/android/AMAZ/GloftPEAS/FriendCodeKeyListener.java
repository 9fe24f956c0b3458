/*
 * Key listener for the input field that takes the back key as a friend-code submit. Other keys
 * return false, so the view handles them.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.KeyEvent;
import android.view.View;

final class FriendCodeKeyListener
  implements View.OnKeyListener
{
  final Game game;

  FriendCodeKeyListener(Game game)
  {
    this.game = game;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Back key submits the friend code and closes the keyboard
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Both key-down and key-up events match, so one back press runs this block twice.
      Game.textChangedFlag = false;
      Game.nativeShowFriendCode(Game.inputEditText.getText().toString());
      Game.HideSoftKeyboard();
      return true;
    }
    return false;
  }
}
