/*
 * Forwards each edit of Game.inputEditText to native code, choosing the callback by
 * Game.inputMode. In numeric mode the text goes out as the parent email, in default mode as the
 * friend code, and in alpha mode as the gift code. Only afterTextChanged acts.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.text.Editable;
import android.text.TextWatcher;

final class FieldTextWatcher
  implements TextWatcher
{
  final Game game;

  FieldTextWatcher(Game game)
  {
    this.game = game;
  }

  public final void afterTextChanged(Editable editable)
  {
    if (Game.inputMode == Game.INPUT_MODE_NUMERIC)
    {
      Game.nativeShowParentEmail(Game.inputEditText.getText().toString());
      return;
    }
    if (Game.inputMode == Game.INPUT_MODE_DEFAULT)
    {
      // Text longer than 9 characters is not forwarded. The flag set here is cleared by
      // FriendCodeKeyListener on its back-key submit.
      if (Game.inputEditText.length() <= 9)
      {
        Game.textChangedFlag = true;
        Game.nativeShowFriendCode(Game.inputEditText.getText().toString());
      }
    }
    else if ((Game.inputMode == Game.INPUT_MODE_ALPHA) && (Game.inputEditText.length() != 0))
      Game.nativeShowGiftCode(Game.inputEditText.getText().toString());
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
