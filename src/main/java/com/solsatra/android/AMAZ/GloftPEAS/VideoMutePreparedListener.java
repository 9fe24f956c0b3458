package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

final class VideoMutePreparedListener implements MediaPlayer.OnPreparedListener
{
  final MyVideoView video;

  VideoMutePreparedListener(MyVideoView paramMyVideoView)
  {
    this.video = paramMyVideoView;
  }

  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    // Mutes both channels on every prepare, so sound stays off even if the player is prepared
    // again.
    paramMediaPlayer.setVolume(0.0F, 0.0F);
  }
}
