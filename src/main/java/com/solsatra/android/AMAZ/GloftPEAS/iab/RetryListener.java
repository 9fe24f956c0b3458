/*
 * Each click dismisses the dialog given at construction, the same as DismissListener. It dismisses
 * rather than cancels, so the dialog's cancel listener does not run.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.view.View;

/**
 * The two-button IABDialog's retry button: closes the dialog so that the action can be tried
 * again.
 */
final class RetryListener implements View.OnClickListener
{
  private final IABDialog dialog;

  RetryListener(IABDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
