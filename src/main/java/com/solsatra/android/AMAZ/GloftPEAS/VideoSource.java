/*
 * Holds one final id set at construction; getVideoId returns it for every subclass, playlist ids
 * included.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

/**
 * What OpenYouTubePlayerActivity plays, read from its ytv: or ytpl: Uri. The id is a video id for
 * VideoIdSource and a playlist id for PlaylistSource.
 */
abstract class VideoSource
{
  private final String id;

  VideoSource(String id)
  {
    this.id = id;
  }

  public String getVideoId()
  {
    return this.id;
  }
}
