package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

final class VideoCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final VideoUrlLoadTask task;

  VideoCompletionListener(VideoUrlLoadTask paramVideoUrlLoadTask)
  {
    this.task = paramVideoUrlLoadTask;
  }

  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    // A cancelled task neither finishes the activity nor reports completion.
    if (this.task.isCancelled())
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      return;
    }
    // Finishes the player first, then records the video as completed.
    this.task.activity.finish();
    OpenYouTubePlayerActivity.setVideoCompleted(true);
  }
}
