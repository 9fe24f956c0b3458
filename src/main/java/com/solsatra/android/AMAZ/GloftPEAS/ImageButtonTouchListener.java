package com.solsatra.android.AMAZ.GloftPEAS;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ImageButtonTouchListener
  implements View.OnTouchListener
{
  final IGPFreemiumActivity activity;

  ImageButtonTouchListener(IGPFreemiumActivity activity)
  {
    this.activity = activity;
  }

  // Darkens the button while pressed and fires the action on release inside its bounds
  public final boolean onTouch(View view, MotionEvent event)
  {
    float x = event.getX();
    float y = event.getY();
    switch (event.getAction())
    {
    // Other actions, such as cancel, are not consumed and leave the tint as it is.
    default:
      return false;
    // Applies a translucent black tint.
    case MotionEvent.ACTION_DOWN:
      ((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      return true;
    // A release outside the view clears the tint without clicking; after a click the tint stays
    // on.
    case MotionEvent.ACTION_UP:
      if ((x < 0.0F) || (x > view.getWidth()) || (y < 0.0F) || (y > view.getHeight()))
      {
        ((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        return true;
      }
      this.activity.onButtonClicked();
      return true;
    // Falls through: tinted inside the bounds, cleared outside.
    case MotionEvent.ACTION_MOVE:
    }
    if ((x < 0.0F) || (x > view.getWidth()) || (y < 0.0F) || (y > view.getHeight()))
    {
      ((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      return true;
    }
    ((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    return true;
  }
}
