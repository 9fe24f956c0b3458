/*
 * Runs when the stream is ready. If the loading task was cancelled, it records the video as not
 * completed and stops; otherwise it marks the player prepared and removes the controls view from
 * layout with GONE.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;
import android.view.View;

final class VideoStartOnPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final VideoUrlLoadTask task;

  VideoStartOnPreparedListener(VideoUrlLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer)
  {
    if (this.task.isCancelled())
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      return;
    }
    // Setting prepared is what lets PlayPauseClickListener act.
    OpenYouTubePlayerActivity.prepared = true;
    this.task.activity.controlsView.setVisibility(View.GONE);
  }
}
