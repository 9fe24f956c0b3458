/*
 * Finishes the VideoUrlLoadTask's activity when the button of its error dialog is clicked,
 * whatever value which carries.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

final class FinishOnDialogClickListener
  implements DialogInterface.OnClickListener
{
  final VideoUrlLoadTask task;

  FinishOnDialogClickListener(VideoUrlLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.activity.finish();
  }
}
