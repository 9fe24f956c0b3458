/*
 * One progress item, a status string paired with its activity, which VideoUrlLoadTask publishes at
 * each stage of resolving the stream URL.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class ProgressMessage
{
  final OpenYouTubePlayerActivity activity;
  /**
   * The status text to display.
   */
  public String message;

  public ProgressMessage(OpenYouTubePlayerActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }
}
