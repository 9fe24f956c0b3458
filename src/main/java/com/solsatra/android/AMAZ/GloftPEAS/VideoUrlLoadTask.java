/*
 * Turns a VideoSource into a playing stream in the activity's video view. In the background,
 * resolveUrl picks quality "17" or "18" from the network state, gets a video id from the source
 * and asks YouTubeUtility for the URL, publishing a ProgressMessage at each stage. On the UI
 * thread, onPostExecute sets the URI, attaches the completion and prepared listeners and calls
 * resumePlayback. Each cancelled exit records the video as not completed, and a null URL ends in
 * an error dialog whose button finishes the activity.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

final class VideoUrlLoadTask extends AsyncTask
{
  final OpenYouTubePlayerActivity activity;
  private boolean errorShown = false;

  VideoUrlLoadTask(OpenYouTubePlayerActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Returns null when cancelled on entry, when cancelled around the URL lookup, or when any step
   * throws; only a non-null URL string becomes a Uri.
   */
  private Uri resolveUrl(VideoSource[] sources)
  {
    // Stays "17" unless the network check below passes; at the end this value also chooses
    // lowBandMessage over highBandMessage.
    String quality = "17";
    Uri uri;
    if (isCancelled())
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      uri = null;
    }
    else
    {
      String videoUrl = null;
      try
      {
        publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.detectMessage) });
        // && binds tighter than ||, so the check below reads as either Wi-Fi on with a nonzero IP,
        // or a connected mobile network of one of the listed types.
        WifiManager wifiManager = (WifiManager)this.activity.getSystemService("wifi");
        // An exception from these service lookups or from the checks below is caught at the end of
        // the try and leaves the URL null.
        TelephonyManager telephonyManager = (TelephonyManager)this.activity.getSystemService("phone");
        // Better stream on connected Wi-Fi or a fast, connected mobile network
        if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo() != null
            && wifiManager.getConnectionInfo().getIpAddress() != 0 || (telephonyManager.getNetworkType()
            == TelephonyManager.NETWORK_TYPE_UMTS || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0
            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A)
            && telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED)
        {
          // Example: Wi-Fi enabled with IP 0 on an LTE network keeps "17", because LTE is not in
          // the list; Wi-Fi enabled with a nonzero IP gives "18" whatever the mobile state.
          quality = "18";
        }
        String videoId;
        // Only sources[0] is read; an empty array throws ArrayIndexOutOfBoundsException, which the
        // catch turns into a null result.
        if (sources[0] instanceof PlaylistSource)
        {
          publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.playlistMessage) });
          videoId = YouTubeUtility.queryLatestPlaylistVideo((PlaylistSource)sources[0]);
        }
        else if (sources[0] instanceof VideoIdSource)
        {
          videoId = sources[0].getVideoId();
        }
        else
        {
          // For any other VideoSource subclass the id stays null and is still passed to the URL
          // lookup.
          videoId = null;
        }
        // The id is stored on the activity before the URL lookup, so it is kept even if that
        // lookup fails.
        this.activity.videoId = videoId;
        publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.tokenMessage) });
        if (isCancelled())
        {
          OpenYouTubePlayerActivity.setVideoCompleted(false);
          return null;
        }
        videoUrl = YouTubeUtility.calculateYouTubeUrl(quality, true, videoId);
        if (isCancelled())
        {
          OpenYouTubePlayerActivity.setVideoCompleted(false);
          return null;
        }
        if (quality.equals("17"))
          publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.lowBandMessage) });
        else
          publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.highBandMessage) });
      }
      catch (Exception e)
      {
        // videoUrl stays null here, so onPostExecute throws its "Invalid NULL Url." exception and
        // shows the error dialog.
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        e.printStackTrace();
      }
      uri = videoUrl != null ? Uri.parse(videoUrl) : null;
    }
    return uri;
  }

  /**
   * Runs Game.GetMessageErroOpenYoutobe() first, then copies the error title, message and button
   * label from Game into the activity and shows them in a dialog.
   */
  private void showErrorDialog()
  {
    Game.GetMessageErroOpenYoutobe();
    this.activity.errorMessage = Game.youtubeErrorMessage;
    this.activity.errorTitle = Game.youtubeErrorTitle;
    this.activity.okLabel = Game.youtubeErrorButton;
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle(this.activity.errorTitle);
      // Because the dialog is not cancelable, the back key cannot dismiss it; the only way out is
      // the button, which finishes the activity through FinishOnDialogClickListener.
      builder.setCancelable(false);
      builder.setMessage(this.activity.errorMessage);
      builder.setPositiveButton(this.activity.okLabel, new FinishOnDialogClickListener(this));
      builder.create().show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void loadVideo(Uri uri)
  {
    super.onPostExecute(uri);
    try
    {
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      if (uri == null)
        throw new RuntimeException("Invalid NULL Url.");
      this.activity.videoView.setVideoURI(uri);
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      this.activity.videoView.setOnCompletionListener(new VideoCompletionListener(this));
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      this.activity.videoView.setOnPreparedListener(new VideoStartOnPreparedListener(this));
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      this.activity.resumePlayback();
    }
    catch (Exception e)
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      e.printStackTrace();
      if (!this.errorShown)
        showErrorDialog();
    }
  }

  private void reportProgress(ProgressMessage[] messages)
  {
    super.onProgressUpdate(messages);
    OpenYouTubePlayerActivity.updateProgress();
  }

  /**
   * The cast requires the array given to execute to be a VideoSource[]; any other array type
   * throws ClassCastException here, outside resolveUrl's catch.
   */
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return resolveUrl((VideoSource[])params);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    super.onPostExecute(result);
    try
    {
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      // A null result from any failure in resolveUrl becomes an exception, so it reaches the catch
      // and the error dialog.
      if (result == null)
        throw new RuntimeException("Invalid NULL Url.");
      // The URI is set before the listeners are attached and before playback resumes; a cancel
      // check after each step stops the sequence before playback starts.
      this.activity.videoView.setVideoURI((Uri)result);
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      this.activity.videoView.setOnCompletionListener(new VideoCompletionListener(this));
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      this.activity.videoView.setOnPreparedListener(new VideoStartOnPreparedListener(this));
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      this.activity.resumePlayback();
    }
    catch (Exception e)
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      e.printStackTrace();
      if (!this.errorShown)
        showErrorDialog();
    }
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    // Runs on the UI thread.
    super.onProgressUpdate(values);
    // updateProgress takes no arguments, so the refresh does not depend on which ProgressMessage
    // was published.
    OpenYouTubePlayerActivity.updateProgress();
  }
}
