package com.solsatra.android.AMAZ.GloftPEAS;

final class ProgressMessage
{
  final OpenYouTubePlayerActivity activity;
  /**
   * Holds the status text to display, not an address.
   */
  public String url;

  public ProgressMessage(OpenYouTubePlayerActivity paramOpenYouTubePlayerActivity, String paramString)
  {
    this.activity = paramOpenYouTubePlayerActivity;
    this.url = paramString;
  }
}
