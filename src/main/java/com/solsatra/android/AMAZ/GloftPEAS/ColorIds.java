/*
 * Four int constants with no logic, holding distinct values from 2131099648 (colorId03) to
 * 2131099651 (colorId04).
 */
package com.solsatra.android.AMAZ.GloftPEAS;

public final class ColorIds
{
  public static final int colorId01 = 2131099650;
  public static final int colorId02 = 2131099649;
  public static final int colorId03 = 2131099648;
  public static final int colorId04 = 2131099651;
}
