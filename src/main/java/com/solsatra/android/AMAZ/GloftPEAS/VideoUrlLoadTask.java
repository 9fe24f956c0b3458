package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.AlertDialog;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

/**
 * Resolves a VideoSource to a stream Uri off the UI thread, then plays it. Every failure or cancel
 * marks the video as not completed.
 */
final class VideoUrlLoadTask extends AsyncTask
{
  final OpenYouTubePlayerActivity activity;
  private boolean errorShown = false;

  private VideoUrlLoadTask(OpenYouTubePlayerActivity paramOpenYouTubePlayerActivity)
  {
    this.activity = paramOpenYouTubePlayerActivity;
  }

  /**
   * The byte argument is ignored; this constructor only reaches the private one.
   */
  VideoUrlLoadTask(OpenYouTubePlayerActivity paramOpenYouTubePlayerActivity, byte paramByte)
  {
    this(paramOpenYouTubePlayerActivity);
  }

  private Uri resolveUrl(VideoSource[] paramArrayOfVideoSource)
  {
    // "17" is the default and is swapped for "18" only on connected Wi-Fi or a fast mobile link.
    String quality = "17";
    Uri localUri;
    if (isCancelled())
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      localUri = null;
    }
    else
    {
      String videoUrl = null;
      try
      {
        publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.detectMessage) });
        // && binds tighter than ||, so the check below reads as either Wi-Fi on with a nonzero IP,
        // or a mobile network of type 3, 5, 6, 8, 9 or 10 (UMTS, EVDO_0, EVDO_A, HSDPA, HSUPA,
        // HSPA) with data state 2 (DATA_CONNECTED).
        WifiManager localWifiManager = (WifiManager)this.activity.getSystemService("wifi");
        TelephonyManager localTelephonyManager = (TelephonyManager)this.activity.getSystemService("phone");
        // Better stream on connected Wi-Fi or a fast, connected mobile network
        if (localWifiManager.isWifiEnabled() && localWifiManager.getConnectionInfo() != null
            && localWifiManager.getConnectionInfo().getIpAddress() != 0 || (localTelephonyManager.getNetworkType()
            == 3 || localTelephonyManager.getNetworkType() == 9 || localTelephonyManager.getNetworkType() == 10
            || localTelephonyManager.getNetworkType() == 8 || localTelephonyManager.getNetworkType() == 5
            || localTelephonyManager.getNetworkType() == 6) && localTelephonyManager.getDataState() == 2)
        {
          quality = "18";
        }
        String videoId;
        // Only the first source is used. An empty array throws inside the try and yields a null
        // Uri.
        if (paramArrayOfVideoSource[0] instanceof PlaylistSource)
        {
          publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.playlistMessage) });
          videoId = YouTubeUtility.queryLatestPlaylistVideo((PlaylistSource)paramArrayOfVideoSource[0]);
        }
        else if (paramArrayOfVideoSource[0] instanceof VideoIdSource)
        {
          videoId = paramArrayOfVideoSource[0].getVideoId();
        }
        else
        {
          // Any other source type leaves videoId null, and that null is still passed on below.
          videoId = null;
        }
        this.activity.videoId = videoId;
        publishProgress(new ProgressMessage[] { new ProgressMessage(this.activity, this.activity.tokenMessage) });
        // Cancellation is checked around the network call, and these early returns skip the band
        // message.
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
      catch (Exception localException)
      {
        // Errors are printed, not rethrown. videoUrl stays null, and onPostExecute turns that into
        // the error dialog.
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        localException.printStackTrace();
      }
      localUri = videoUrl != null ? Uri.parse(videoUrl) : null;
    }
    return localUri;
  }

  private void showErrorDialog()
  {
    // Runs before the three Game fields are copied, so the dialog shows whatever this call leaves
    // in them.
    Game.GetMessageErroOpenYoutobe();
    this.activity.errorMessage = Game.youtubeErrorMessage;
    this.activity.errorTitle = Game.youtubeErrorTitle;
    this.activity.okLabel = Game.youtubeErrorButton;
    try
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
      localBuilder.setTitle(this.activity.errorTitle);
      // The dialog is not cancelable, so the only way out is the button, which finishes the
      // activity.
      localBuilder.setCancelable(false);
      localBuilder.setMessage(this.activity.errorMessage);
      localBuilder.setPositiveButton(this.activity.okLabel, new FinishOnDialogClickListener(this));
      localBuilder.create().show();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private void loadVideo(Uri paramUri)
  {
    super.onPostExecute(paramUri);
    try
    {
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      if (paramUri == null)
        throw new RuntimeException("Invalid NULL Url.");
      this.activity.videoView.setVideoURI(paramUri);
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
    catch (Exception localException)
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      localException.printStackTrace();
      if (!this.errorShown)
        showErrorDialog();
    }
  }

  private void reportProgress(ProgressMessage[] paramArrayOfProgressMessage)
  {
    super.onProgressUpdate(paramArrayOfProgressMessage);
    OpenYouTubePlayerActivity localActivity = this.activity;
    String str = paramArrayOfProgressMessage[0].url;
    OpenYouTubePlayerActivity.updateProgress();
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // The array's runtime type must be VideoSource[]. Any other type throws here, outside the try
    // in resolveUrl.
    return resolveUrl((VideoSource[])paramArrayOfObject);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    super.onPostExecute((Uri)paramObject);
    try
    {
      if (isCancelled())
      {
        OpenYouTubePlayerActivity.setVideoCompleted(false);
        return;
      }
      // A null Uri is thrown on purpose so it lands in the same catch and shows the error dialog.
      if (paramObject == null)
        throw new RuntimeException("Invalid NULL Url.");
      // Cancellation is rechecked between steps, so a cancel partway through setup stops before
      // playback resumes.
      this.activity.videoView.setVideoURI((Uri)paramObject);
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
    catch (Exception localException)
    {
      OpenYouTubePlayerActivity.setVideoCompleted(false);
      localException.printStackTrace();
      if (!this.errorShown)
        showErrorDialog();
    }
  }

  @Override
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    // Runs on the UI thread. Each publishProgress call passes exactly one message, so index 0
    // always exists.
    super.onProgressUpdate((ProgressMessage[])paramArrayOfObject);
    OpenYouTubePlayerActivity localActivity = this.activity;
    String str = ((ProgressMessage[])paramArrayOfObject)[0].url;
    OpenYouTubePlayerActivity.updateProgress();
  }
}
