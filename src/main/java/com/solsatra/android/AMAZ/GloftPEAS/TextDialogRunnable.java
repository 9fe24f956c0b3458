/*
 * Builds and shows the first-run text dialog: a scrollable text view with one negative button. The
 * button, back and search all close it by cancelling, which runs TextDialogDismissListener.
 * Game.widgetFlag is set while the dialog is open, and the builder and dialog are kept in Game
 * fields.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

final class TextDialogRunnable
  implements Runnable
{
  public final void run()
  {
    // Game.dialogBuilder is replaced on each run.
    Game.dialogBuilder = new AlertDialog.Builder(Game.activity);
    ScrollView scrollView = new ScrollView(Game.activity);
    TextView textView = new TextView(Game.activity);
    // disclaimerTitle fills the scrollable body and dialogButtonText labels the button, whatever the
    // names suggest.
    textView.setText(Game.disclaimerTitle);
    scrollView.addView(textView);
    Game.dialogBuilder.setView(scrollView);
    Game.dialogBuilder.setNegativeButton(Game.dialogButtonText, new TextDialogCancelListener(this));
    Game.dialogBuilder.setOnKeyListener(new TextDialogKeyListener(this));
    Game.dialogBuilder.setOnCancelListener(new TextDialogDismissListener(this));
    // Set before showing; TextDialogDismissListener clears it on cancel.
    Game.widgetFlag = true;
    Game.alertDialog = Game.dialogBuilder.create();
    Game.alertDialog.show();
  }
}
