/*
 * When playback ends, finishes the activity and records the video as completed; if the loading
 * task was cancelled, it records the video as not completed and leaves the activity open.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

final class VideoCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final VideoUrlLoadTask task;

  VideoCompletionListener(VideoUrlLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer)
  {
    if (this.task.isCancelled())
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      return;
    }
    this.task.activity.finish();
    OpenYouTubePlayerActivity.setVideoCompleted(true);
  }
}
