// Stand-in for the app store's in-app purchasing SDK (com.amazon.inapp.purchasing): where a
// purchase-updates request starts in the receipt history.
package com.amazon.inapp.purchasing;

public final class Offset
{
  /** The whole receipt history. */
  public static final Offset BEGINNING = new Offset();

  private Offset()
  {
  }
}
