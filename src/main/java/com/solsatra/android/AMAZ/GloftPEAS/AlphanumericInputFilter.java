package com.solsatra.android.AMAZ.GloftPEAS;

import android.text.InputFilter;
import android.text.Spanned;

final class AlphanumericInputFilter
  implements InputFilter
{
  // Accepts only digits and lowercase letters while the field holds at most 8 characters
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd)
  {
    // The length checked is the text before the edit, so at 8 characters one more typed character
    // is accepted, making 9.
    if (dest.length() <= 8)
    {
      while (start < end)
      {
        if ((source.charAt(start) < '0') || ((source.charAt(start) > '9') && (source.charAt(start) < 'a')) || (source.charAt(start) > 'z'))
          return "";
        start++;
      }
      return null;
    }
    return "";
  }
}
