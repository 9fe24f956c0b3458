package com.solsatra.android.AMAZ.GloftPEAS;

final class HideSoftKeyboardRunnable
  implements Runnable
{
  public final void run()
  {
    Game.keyboardOpen = 0;
    // 8 is View.GONE; the window token is still read from the hidden field.
    Game.inputEditText.setVisibility(8);
    Game.inputMethodManager.hideSoftInputFromWindow(Game.inputEditText.getWindowToken(), 0);
  }
}
