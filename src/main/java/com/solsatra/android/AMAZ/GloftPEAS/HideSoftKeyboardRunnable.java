package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

final class HideSoftKeyboardRunnable
  implements Runnable
{
  public final void run()
  {
    Game.keyboardOpen = 0;
    // The window token is still read from the hidden field.
    Game.inputEditText.setVisibility(View.GONE);
    Game.inputMethodManager.hideSoftInputFromWindow(Game.inputEditText.getWindowToken(), 0);
  }
}
