package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

final class VideoStartOnPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final VideoUrlLoadTask task;

  VideoStartOnPreparedListener(VideoUrlLoadTask paramVideoUrlLoadTask)
  {
    this.task = paramVideoUrlLoadTask;
  }

  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    if (this.task.isCancelled())
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      return;
    }
    // Setting destroyed is what lets PlayPauseClickListener act. 8 is View.GONE, which hides the
    // controls.
    OpenYouTubePlayerActivity.destroyed = true;
    this.task.activity.controlsView.setVisibility(8);
  }
}
