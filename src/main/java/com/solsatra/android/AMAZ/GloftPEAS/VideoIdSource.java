/*
 * Adds nothing to VideoSource; the id passes straight through.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

/**
 * A single video given by its id (the ytv: scheme).
 */
final class VideoIdSource extends VideoSource
{
  public VideoIdSource(String videoId)
  {
    super(videoId);
  }
}
