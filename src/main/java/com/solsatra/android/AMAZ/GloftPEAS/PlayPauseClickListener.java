package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

final class PlayPauseClickListener
  implements View.OnClickListener
{
  final OpenYouTubePlayerActivity activity;

  PlayPauseClickListener(OpenYouTubePlayerActivity paramOpenYouTubePlayerActivity)
  {
    this.activity = paramOpenYouTubePlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Clicks do nothing until destroyed is set, which happens once the video is prepared.
    if (OpenYouTubePlayerActivity.destroyed)
    {
      if (OpenYouTubePlayerActivity.paused)
      {
        this.activity.resumePlayback();
        // Each branch swaps the button image, so these two drawable ids must stay paired with
        // resume and pause.
        this.activity.playPauseButton.setImageResource(2130837650);
        return;
      }
      this.activity.pausePlayback();
      this.activity.playPauseButton.setImageResource(2130837653);
    }
  }
}
