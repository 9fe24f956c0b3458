/*
 * Each click dismisses the dialog given at construction; dismiss closes it without running a
 * cancel listener.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.view.View;

/**
 * The one-button IABDialog's button: closes the dialog.
 */
final class DismissListener implements View.OnClickListener
{
  private final IABDialog dialog;

  DismissListener(IABDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
