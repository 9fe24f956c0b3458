package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen dialog that cannot be cancelled, with three buttons at indices 0 to 2 and a progress
 * bar, set up by dialog type.
 */
public class IABDialog extends Dialog
{
  public static final int TYPE_ONE_BUTTON = 0;
  /**
   * init compares against these mutable _ID fields, not the constants. They start equal to the
   * constants.
   */
  public static int TYPE_ONE_BUTTON_ID = 0;
  public static final int TYPE_PROGRESS = 2;
  public static int TYPE_PROGRESS_ID = 2;
  public static final int TYPE_TWO_BUTTON = 1;
  public static int TYPE_TWO_BUTTON_ID = 1;
  private Button[] buttons = new Button[3];
  public int dialogType = -1;
  private TextView messageView = null;
  private ProgressBar progressBar = null;
  private TextView titleView = null;

  private IABDialog(Context paramContext, int paramInt1, int paramInt2)
  {
    super(paramContext, 2131427365);
    init(paramInt1, paramInt2, -1);
  }

  private IABDialog(Context paramContext, int paramInt1, int paramInt2, int paramInt3)
  {
    super(paramContext, 2131427365);
    init(paramInt1, paramInt2, paramInt3);
  }

  private Button getButton(int paramInt)
  {
    // Indices outside 0..2 return null instead of throwing.
    if ((paramInt > 2) || (paramInt < 0))
      return null;
    return this.buttons[paramInt];
  }

  private IABDialog setTitleText(String paramString)
  {
    if (this.titleView != null)
      this.titleView.setText(paramString);
    return this;
  }

  private IABDialog setTitleText(int paramInt)
  {
    if (this.titleView != null)
      this.titleView.setText(paramInt);
    return this;
  }

  private IABDialog setMessageText(String paramString)
  {
    if (this.messageView != null)
      this.messageView.setText(paramString);
    return this;
  }

  private void init(int paramInt1, int paramInt2, int paramInt3)
  {
    this.dialogType = paramInt1;
    setContentView(2130903066);
    this.titleView = ((TextView)findViewById(2131230810));
    this.messageView = ((TextView)findViewById(2131230805));
    // An id of 0 or below keeps the text the layout already has.
    if (paramInt2 > 0)
      this.titleView.setText(paramInt2);
    if (paramInt3 > 0)
      this.messageView.setText(paramInt3);
    this.buttons[0] = ((Button)findViewById(2131230812));
    this.buttons[1] = ((Button)findViewById(2131230813));
    this.buttons[2] = ((Button)findViewById(2131230814));
    this.progressBar = ((ProgressBar)findViewById(2131230809));
    setCancelable(false);
    // Types that match none of the three ids get no button listeners.
    if (paramInt1 == TYPE_ONE_BUTTON_ID)
      this.buttons[1].setOnClickListener(new DismissListener(this));
    else if (paramInt1 == TYPE_TWO_BUTTON_ID)
    {
      this.buttons[0].setVisibility(0);
      this.buttons[0].setOnClickListener(new RetryListener(this));
      // 4 is INVISIBLE, so the middle slot keeps its space and the outer buttons stay where they
      // are.
      this.buttons[1].setVisibility(4);
      this.buttons[2].setVisibility(0);
    }
    else if (paramInt1 == TYPE_PROGRESS_ID)
    {
      this.buttons[1].setOnClickListener(new CancelListener(this));
      this.progressBar.setVisibility(0);
    }
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    // -1 is MATCH_PARENT for both sides, so the dialog fills the window.
    localLayoutParams.height = -1;
    localLayoutParams.width = -1;
    getWindow().setAttributes(localLayoutParams);
  }

  private IABDialog setMessageText(int paramInt)
  {
    if (this.messageView != null)
      this.messageView.setText(paramInt);
    return this;
  }

  public static IABDialog createDialog(Context paramContext, int paramInt)
  {
    return createDialog(paramContext, TYPE_ONE_BUTTON_ID, paramInt);
  }

  public static IABDialog createDialog(Context paramContext, int paramInt1, int paramInt2)
  {
    return new IABDialog(paramContext, paramInt1, paramInt2);
  }

  private IABDialog setProgressVisibility(int paramInt)
  {
    this.progressBar.setVisibility(paramInt);
    return this;
  }

  private IABDialog setButtonVisibility(int paramInt1, int paramInt2)
  {
    if ((paramInt1 > 2) || (paramInt1 < 0))
      return this;
    this.buttons[paramInt1].setVisibility(paramInt2);
    // Hide the button bar when all buttons are invisible
    if ((this.buttons[1].getVisibility() != 4) || (this.buttons[0].getVisibility() != 4) || (this.buttons[2].getVisibility() != 4))
    {
      findViewById(2131230811).setVisibility(0);
      return this;
    }
    findViewById(2131230811).setVisibility(8);
    return this;
  }

  private IABDialog setButtonListener(int paramInt1, int paramInt2, View.OnClickListener paramOnClickListener)
  {
    if ((paramInt1 > 2) || (paramInt1 < 0))
      return this;
    // A text id of 0 or below keeps the current label. The listener is set either way.
    if (paramInt2 > 0)
      this.buttons[paramInt1].setText(paramInt2);
    this.buttons[paramInt1].setOnClickListener(paramOnClickListener);
    return this;
  }
}
