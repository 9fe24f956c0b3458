/*
 * On any MediaPlayer error, launches the game through the video view; returning true marks the
 * error as handled, so MediaPlayer does not go on to call the completion listener.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
  final MyVideoView video;

  VideoErrorListener(MyVideoView video)
  {
    this.video = video;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    this.video.launchGame();
    return true;
  }
}
