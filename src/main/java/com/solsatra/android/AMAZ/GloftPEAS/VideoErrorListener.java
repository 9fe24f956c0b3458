package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

/**
 * Any playback error, whatever its codes, skips the video and starts the game.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
  final MyVideoView video;

  VideoErrorListener(MyVideoView paramMyVideoView)
  {
    this.video = paramMyVideoView;
  }

  @Override
  public final boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
    this.video.launchGame();
    // Returning true marks the error as handled, so MediaPlayer does not also call the completion
    // listener.
    return true;
  }
}
