/*
 * Each click cancels the one dialog given at construction. The clicked view itself is ignored.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.view.View;

/**
 * The progress IABDialog's button: cancels the dialog, which tells its cancel listener.
 */
final class CancelListener implements View.OnClickListener
{
  private final IABDialog dialog;

  CancelListener(IABDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    this.dialog.cancel();
  }
}
