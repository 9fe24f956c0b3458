/*
 * Fetches a playlist feed as JSON and a video's info as a query string through Game's HTTP fetch,
 * then reads either the newest video id or a stream URL out of them. Stream lookup decodes twice:
 * once for the whole stream map and once for each field of the chosen stream. Viewed ids are kept
 * as boolean keys in the private "viewedVideos" preferences.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * YouTube lookups for VideoUrlLoadTask. A failed fetch gives null, and the parse of a null or
 * unreadable reply throws, which the task turns into its error dialog.
 */
final class YouTubeUtility
{
  /**
   * The id of the playlist's newest video: the feed is asked newest first, one entry.
   */
  static String queryLatestPlaylistVideo(PlaylistSource playlist) throws JSONException
  {
    // One entry ordered by publish date makes entry 0 the newest. A feed with no entry array, or
    // an empty one, throws JSONException from the chain below.
    String feed = getHttpResponse(OpenYouTubePlayerActivity.PLAYLIST_FEED_URL + playlist.getVideoId()
        + "?v=2&alt=json&orderby=published&max-results=1");
    return new JSONObject(feed).getJSONObject("feed").getJSONArray("entry").getJSONObject(0)
        .getJSONObject("media$group").getJSONObject("yt$videoid").getString("$t");
  }

  /**
   * The stream url of the given quality (format tag, "17" or "18") from the video's info. When that
   * quality is missing and fallback is set, the first stream listed is used. Null when none.
   */
  static String calculateYouTubeUrl(String quality, boolean fallback, String videoId) throws IOException
  {
    String info = getHttpResponse(OpenYouTubePlayerActivity.VIDEO_INFO_URL + videoId);
    // The stream map sits URL-encoded inside the info string. queryValue decodes it once, giving
    // comma-separated streams, each a query string of its own.
    String streams = queryValue(info, "url_encoded_fmt_stream_map");
    String url = null;
    if (streams == null)
      return null;
    // Example: streams "itag=17&url=A,itag=18&url=B" with quality "18" return B on the second
    // pass. With quality "22" and fallback set, A is kept from the first pass and returned;
    // without fallback the result is null.
    for (String stream : streams.split(","))
    {
      if (quality.equals(queryValue(stream, "itag")))
        return queryValue(stream, "url");
      if (fallback && url == null)
        url = queryValue(stream, "url");
    }
    return url;
  }

  /**
   * Remembers that the video was opened. A null id (the lookup never got one) records nothing.
   */
  static void markVideoAsViewed(Context context, String videoId)
  {
    // commit writes the preference synchronously before returning.
    if (videoId != null)
      context.getSharedPreferences("viewedVideos", Context.MODE_PRIVATE).edit().putBoolean(videoId, true).commit();
  }

  /**
   * The decoded value of key in a query string such as "a=1&b=2", or null.
   */
  private static String queryValue(String query, String key) throws IOException
  {
    // Only the first pair whose name matches counts. The "key=" prefix keeps "url" from matching
    // "url_encoded_fmt_stream_map=…", and a pair "key=" yields "" rather than null.
    for (String pair : query.split("&"))
    {
      if (pair.startsWith(key + "="))
        return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
    }
    return null;
  }

  /**
   * The reply's text, or null on any failure: Game's fetch.
   */
  static String getHttpResponse(String url)
  {
    return Game.getHttpResponse(url);
  }
}
