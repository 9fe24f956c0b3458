/*
 * Click handler that cancels its dialog, whichever button was pressed.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.DialogInterface;

final class CancelDialogClickListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
