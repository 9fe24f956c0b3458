package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

final class ResetClickListener
  implements View.OnClickListener
{
  final OpenYouTubePlayerActivity activity;

  ResetClickListener(OpenYouTubePlayerActivity paramOpenYouTubePlayerActivity)
  {
    this.activity = paramOpenYouTubePlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Hides the controls before resetPlayback runs, on every click.
    this.activity.hideControls();
    OpenYouTubePlayerActivity.resetPlayback(this.activity);
  }
}
