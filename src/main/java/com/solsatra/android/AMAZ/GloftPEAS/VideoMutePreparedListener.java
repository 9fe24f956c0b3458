/*
 * Silences the player once it is prepared by setting both the left and right volume to zero;
 * nothing here raises the volume again.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

final class VideoMutePreparedListener implements MediaPlayer.OnPreparedListener
{
  final MyVideoView video;

  VideoMutePreparedListener(MyVideoView video)
  {
    this.video = video;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer)
  {
    mediaPlayer.setVolume(0.0F, 0.0F);
  }
}
