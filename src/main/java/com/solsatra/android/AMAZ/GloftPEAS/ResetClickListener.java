/*
 * On every click, hides the activity's controls first and then passes that activity to the static
 * resetPlayback.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

final class ResetClickListener
  implements View.OnClickListener
{
  final OpenYouTubePlayerActivity activity;

  ResetClickListener(OpenYouTubePlayerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.hideControls();
    OpenYouTubePlayerActivity.resetPlayback(this.activity);
  }
}
