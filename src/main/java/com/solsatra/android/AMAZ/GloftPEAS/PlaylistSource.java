/*
 * Marks a source as a playlist, so VideoUrlLoadTask looks up its latest video instead of using an
 * id directly.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class PlaylistSource extends VideoSource
{
  public PlaylistSource(String playlistId)
  {
    super(playlistId);
  }
}
