package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.view.View;

/**
 * The progress IABDialog's button: cancels the dialog, which tells its cancel listener.
 */
final class CancelListener implements View.OnClickListener
{
  private final IABDialog dialog;

  CancelListener(IABDialog paramIABDialog)
  {
    this.dialog = paramIABDialog;
  }

  public final void onClick(View paramView)
  {
    this.dialog.cancel();
  }
}
