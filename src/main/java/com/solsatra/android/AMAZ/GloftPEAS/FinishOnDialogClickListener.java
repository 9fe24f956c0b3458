package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

final class FinishOnDialogClickListener
  implements DialogInterface.OnClickListener
{
  final VideoUrlLoadTask task;

  FinishOnDialogClickListener(VideoUrlLoadTask paramVideoUrlLoadTask)
  {
    this.task = paramVideoUrlLoadTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Ignores which button was pressed; any click closes the player activity.
    this.task.activity.finish();
  }
}
