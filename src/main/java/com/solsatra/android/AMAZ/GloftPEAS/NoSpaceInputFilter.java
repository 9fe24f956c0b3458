package com.solsatra.android.AMAZ.GloftPEAS;

import android.text.InputFilter;
import android.text.Spanned;

final class NoSpaceInputFilter
  implements InputFilter
{
  // Rejects spaces, and any input that would leave the field with more than 64 characters
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd)
  {
    if (dest.length() - (destEnd - destStart) + (end - start) <= 64)
    {
      while (start < end)
      {
        // One space anywhere drops the whole inserted chunk, so pasting "a b" inserts nothing.
        if (source.charAt(start) == ' ')
          return "";
        start++;
      }
      return null;
    }
    return "";
  }
}
