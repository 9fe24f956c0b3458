/*
 * Builds a full-window, non-cancelable dialog from one layout that has a title, a message, a
 * progress bar and three buttons, and sets it up by type. In the one-button type the middle button
 * gets a DismissListener. The two-button type shows buttons 0 and 2, gives button 0 a
 * RetryListener and hides the middle one, and the progress type gives the middle button a
 * CancelListener and shows the bar. Instances come only from the static createDialog factories,
 * which pass no message id. The private setters return this so calls can chain, and each ignores a
 * button index outside 0 to 2.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class IABDialog extends Dialog
{
  public static final int TYPE_ONE_BUTTON = 0;
  /**
   * This field is not final, and init compares against it and the other *_ID fields rather than
   * the constants, so changing them changes which type is matched.
   */
  public static int TYPE_ONE_BUTTON_ID = 0;
  public static final int TYPE_PROGRESS = 2;
  public static int TYPE_PROGRESS_ID = 2;
  public static final int TYPE_TWO_BUTTON = 1;
  public static int TYPE_TWO_BUTTON_ID = 1;
  /**
   * Indices 0 to 2 match the three button views looked up in init; every index check uses this
   * range.
   */
  private Button[] buttons = new Button[3];
  /**
   * Stays -1 until init stores the type passed to the constructor.
   */
  public int dialogType = -1;
  private TextView messageView = null;
  private ProgressBar progressBar = null;
  private TextView titleView = null;

  private IABDialog(Context context, int type, int titleId)
  {
    super(context, 2131427365);
    // A message id of -1 fails the > 0 check in init, so the message view keeps the text from the
    // layout.
    init(type, titleId, -1);
  }

  private IABDialog(Context context, int type, int titleId, int messageId)
  {
    super(context, 2131427365);
    init(type, titleId, messageId);
  }

  private Button getButton(int index)
  {
    // An index outside 0..2 returns null instead of throwing.
    if ((index > 2) || (index < 0))
      return null;
    return this.buttons[index];
  }

  private IABDialog setTitleText(String title)
  {
    if (this.titleView != null)
      this.titleView.setText(title);
    return this;
  }

  private IABDialog setTitleText(int titleId)
  {
    if (this.titleView != null)
      this.titleView.setText(titleId);
    return this;
  }

  private IABDialog setMessageText(String message)
  {
    if (this.messageView != null)
      this.messageView.setText(message);
    return this;
  }

  private void init(int type, int titleId, int messageId)
  {
    this.dialogType = type;
    setContentView(2130903066);
    this.titleView = ((TextView)findViewById(2131230810));
    this.messageView = ((TextView)findViewById(2131230805));
    // Ids of 0 or below are skipped, which is why -1 works as "no text".
    if (titleId > 0)
      this.titleView.setText(titleId);
    if (messageId > 0)
      this.messageView.setText(messageId);
    this.buttons[0] = ((Button)findViewById(2131230812));
    this.buttons[1] = ((Button)findViewById(2131230813));
    this.buttons[2] = ((Button)findViewById(2131230814));
    this.progressBar = ((ProgressBar)findViewById(2131230809));
    setCancelable(false);
    // A type matching none of the three ids gets no listeners and no visibility changes, only the
    // layout defaults.
    if (type == TYPE_ONE_BUTTON_ID)
      this.buttons[1].setOnClickListener(new DismissListener(this));
    else if (type == TYPE_TWO_BUTTON_ID)
    {
      this.buttons[0].setVisibility(View.VISIBLE);
      this.buttons[0].setOnClickListener(new RetryListener(this));
      // INVISIBLE, not GONE, so the middle slot keeps its space and the outer buttons stay where
      // they are.
      this.buttons[1].setVisibility(View.INVISIBLE);
      this.buttons[2].setVisibility(View.VISIBLE);
    }
    else if (type == TYPE_PROGRESS_ID)
    {
      this.buttons[1].setOnClickListener(new CancelListener(this));
      this.progressBar.setVisibility(View.VISIBLE);
    }
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // MATCH_PARENT on both sides, so the dialog fills the window.
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(layoutParams);
  }

  private IABDialog setMessageText(int messageId)
  {
    if (this.messageView != null)
      this.messageView.setText(messageId);
    return this;
  }

  public static IABDialog createDialog(Context context, int titleId)
  {
    // Uses the one-button type by default.
    return createDialog(context, TYPE_ONE_BUTTON_ID, titleId);
  }

  public static IABDialog createDialog(Context context, int type, int titleId)
  {
    return new IABDialog(context, type, titleId);
  }

  private IABDialog setProgressVisibility(int visibility)
  {
    // Unlike the text setters this has no null check, so it relies on init having found the
    // progress bar.
    this.progressBar.setVisibility(visibility);
    return this;
  }

  private IABDialog setButtonVisibility(int index, int visibility)
  {
    if ((index > 2) || (index < 0))
      return this;
    // The bar is recomputed after every change, and only INVISIBLE is compared, so a button set to
    // GONE counts as shown. For example, with buttons 0 and 2 INVISIBLE, setting button 1
    // INVISIBLE hides the bar, while setting any one back to VISIBLE shows it again.
    this.buttons[index].setVisibility(visibility);
    // Hide the button bar when all buttons are invisible
    if ((this.buttons[1].getVisibility() != View.INVISIBLE) || (this.buttons[0].getVisibility() != View.INVISIBLE) || (this.buttons[2].getVisibility() != View.INVISIBLE))
    {
      findViewById(2131230811).setVisibility(View.VISIBLE);
      return this;
    }
    findViewById(2131230811).setVisibility(View.GONE);
    return this;
  }

  private IABDialog setButtonListener(int index, int textId, View.OnClickListener listener)
  {
    if ((index > 2) || (index < 0))
      return this;
    // A textId of 0 or below keeps the current label, but the listener is still replaced.
    if (textId > 0)
      this.buttons[index].setText(textId);
    this.buttons[index].setOnClickListener(listener);
    return this;
  }
}
