/*
 * Each click toggles the player between paused and playing, using the activity's static paused
 * flag to pick the action and swapping the button image to match.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

final class PlayPauseClickListener
  implements View.OnClickListener
{
  final OpenYouTubePlayerActivity activity;

  PlayPauseClickListener(OpenYouTubePlayerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Clicks do nothing until the video is prepared.
    if (OpenYouTubePlayerActivity.prepared)
    {
      // The image is set only after the playback call returns, so a throw from resumePlayback or
      // pausePlayback leaves the old image in place.
      if (OpenYouTubePlayerActivity.paused)
      {
        this.activity.resumePlayback();
        this.activity.playPauseButton.setImageResource(2130837650);
        return;
      }
      this.activity.pausePlayback();
      this.activity.playPauseButton.setImageResource(2130837653);
    }
  }
}
