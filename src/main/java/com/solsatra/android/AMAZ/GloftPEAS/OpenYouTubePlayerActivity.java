/*
 * Plays a video full screen from the intent's data URI: a "ytpl" scheme builds a PlaylistSource,
 * "ytv" builds a VideoIdSource, and a VideoUrlLoadTask is started on that source. Playback state
 * lives in static fields (paused, prepared, seekPosition, pendingResume, windowFocused and the
 * volume fields), so every instance and other classes in the package share it. Lifecycle and focus
 * callbacks drive playback: pausePlayback saves the position and marks a resume as owed, and
 * resumeIfPending restarts only once the window has focus again. Each lifecycle override runs its
 * own ...OpenYouTubePlayerActivity method first and then the matching Kiwi hook.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.amazon.android.Kiwi;

public class OpenYouTubePlayerActivity extends Activity
{
   protected ProgressBar progressBar;
   /**
    * Set to null when pausePlayback finds that the view cannot pause, and again on teardown;
    * resumePlayback and onWindowFocusChanged look it up again, so code that uses it must check for
    * null.
    */
   protected VideoView videoView;
   /**
    * Static handle set near the end of onCreate; HideKindleFireBar reads it, so that method must
    * not be called before this point.
    */
   public static OpenYouTubePlayerActivity instance;
   static final String TAG = "OpenYouTubePlayer";

   /**
    * Latest load started; onDestroy cancels it and clears the field.
    */
   protected VideoUrlLoadTask loadTask;
   public final static int UNSET_INT = Integer.MIN_VALUE;
   private static final int UNSET_POSITION = Integer.MIN_VALUE + 1024;
   /**
    * Progress and error texts; onCreate replaces each default when the intent carries a non-null
    * extra under the matching MSG_ key.
    */
   protected String initMessage = "Initializing";
   protected String detectMessage = "Detecting Bandwidth";
   protected String playlistMessage = "Determining Latest Video in YouTube Playlist";
   protected String tokenMessage = "Retrieving YouTube Video Token";
   protected String lowBandMessage = "Buffering Low-bandwidth Video";
   protected String highBandMessage = "Buffering High-bandwidth Video";
   protected String errorTitle = "Communications Error";
   protected String okLabel = "OK";
   protected String errorMessage = "An error occurred during the retrieval of the video.  " +
                          "This could be due to network issues or YouTube protocols.  Please try again later.";

   // Schemes for specifying videos and playlists.
   public static final String VIDEO_SCHEME = "ytv";
   /**
    * Compared with the URI scheme ignoring case, so "YTPL:" also selects a playlist; any scheme
    * other than this one or VIDEO_SCHEME makes onCreate finish.
    */
   public static final String PLAYLIST_SCHEME = "ytpl";

   // url-related variables.
   static final String VIDEO_INFO_URL =
       "http://www.youtube.com/get_video_info?&video_id=";

   static final String PLAYLIST_FEED_URL =
       "http://gdata.youtube.com/feeds/api/playlists/";

   // Intent extra keys for the progress and error messages.
   public static final String MSG_INIT =
       "com.keyes.video.msg.init";
   public static final String MSG_DETECT =
       "com.keyes.video.msg.detect";
   public static final String MSG_PLAYLIST =
       "com.keyes.video.msg.playlist";
   public static final String MSG_TOKEN =
       "com.keyes.video.msg.token";
   public static final String MSG_LOBAND =
       "com.keyes.video.msg.loband";
   public static final String MSG_HIBAND =
       "com.keyes.video.msg.hiband"; 
   public static final String MSG_ERROR_TITLE =
       "com.keyes.video.msg.error.title";
   public static final String MSG_ERROR_MSG =
       "com.keyes.video.msg.error.msg";
   /**
    * Cleared in onDestroy; while it is false, gaining focus in the paused state starts a fresh
    * load.
    */
   static boolean prepared = false;
   /**
    * Read through isVideoCompleted: when true, resumeIfPending does not restart and onStop rewinds
    * seekPosition to 0; resumePlayback sets it back to false.
    */
   private static boolean videoCompleted = false;
   /**
    * True after pausePlayback and false after resumePlayback gets past its start call;
    * seekToPosition uses it to decide whether playback continues after a seek.
    */
   static boolean paused = false;
   /**
    * Position to return to, in milliseconds as VideoView uses them; 0 means no seek is done on
    * resume, and seekToPosition never stores a negative value.
    */
   public static int seekPosition = 0;
   /**
    * Lower-cased Build.MODEL, filled in onCreate and checked by dispatchKeyEvent.
    */
   public static String deviceModel = "";
   /**
    * Music stream volume as a fraction of its maximum, e.g. 12 of 15 steps is 0.8, captured once
    * while volumeAdjusted is false.
    */
   public static float savedVolume = 0.0f;
   /**
    * Makes the capture and cut in resumePlayback happen once; onDestroy clears it after its
    * restore check.
    */
   public static boolean volumeAdjusted = false;
   public static float restoredVolume = 0.0f;
   public LinearLayout controlsView;
   /**
    * Set in onCreate; resumePlayback and onDestroy dereference it whenever volume work is due.
    */
   public static AudioManager audioManager;
   /**
    * A resume is owed: every pausePlayback call sets it, and resumeIfPending clears it once it
    * acts.
    */
   static boolean pendingResume = false;
   /**
    * Last focus state seen by onWindowFocusChanged, except for a change it was told to ignore.
    */
   static boolean windowFocused = false;

   /**
    * The buttons presented to the user.
    */
   ImageButton playPauseButton;
   private ImageButton resetButton;

   /**
    * The video source to load and the id of the viewed video.
    */
   VideoSource source = null;
   protected String videoId = null;

   /**
    * Package-level setter; resumePlayback calls it with false.
    */
   static void setVideoCompleted(boolean videoCompleted)
   {
      OpenYouTubePlayerActivity.videoCompleted = videoCompleted;
   }

   public static void updateProgress()
   {
   }

   /**
    * Posts KindleFullscreenRunnable to the UI thread of the current instance.
    */
   public static void HideKindleFireBar()
   {
      instance.runOnUiThread(new KindleFullscreenRunnable());
   }

   /**
    * Encapsulates the button binding and initalization and button event handling.
    */
   private void bindButtons()
   {
      playPauseButton = (ImageButton) findViewById(R.id.play_pause_button);
      resetButton = (ImageButton) findViewById(R.id.reset_button);

      showButtons();

      playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
      resetButton.setOnClickListener(new ResetClickListener(this));
   }

   /**
    * Volume keys return false without calling super, so the normal dispatch that reaches onKeyDown
    * and onKeyUp is skipped for them. On key-down, when the lowered model name contains one of the
    * listed strings, the next focus change is also ignored once.
    */
   public boolean dispatchKeyEvent(KeyEvent event)
   {
      if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
      {
         if (event.getAction() == KeyEvent.ACTION_DOWN && (deviceModel.contains("htc_flyer_p512_na") || deviceModel.contains("sgh-i957r") || deviceModel.contains("adr6330vw") || deviceModel.contains("adr6425lvw") || deviceModel.contains("pantechp4100") || deviceModel.contains("mediapad")))
         {
            ignoreFocusChange = true;
         }
         return false;
      }

      return super.dispatchKeyEvent(event);
   }

   /**
    * Inflates the controller layout and lays it over the content at full size; addContentView adds
    * it beside the existing content rather than replacing it.
    */
   private void addControlsView()
   {
      controlsView = (LinearLayout) getLayoutInflater().inflate(R.layout.controller, null);
      ViewGroup.LayoutParams controlsLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.FILL_PARENT);

      if (controlsView != null)
      {
         addContentView(controlsView, controlsLayoutParams);
         controlsView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Both buttons must already be bound, or this throws NullPointerException.
    */
   private void showButtons()
   {
      playPauseButton.setVisibility(View.VISIBLE);
      resetButton.setVisibility(View.VISIBLE);
   }

   /**
    * Seeks the view and keeps its playing or paused state. While playing it pauses, seeks and
    * starts again; while paused it starts, waits 100 ms on the calling thread and pauses again. If
    * the view cannot seek in the needed direction, nothing changes, seekPosition included.
    */
   private void seekToPosition(int position)
   {
      if (videoView == null)
      {
         return;
      }
      // The play image is set before any check, so it changes even when no seek happens;
      // onWindowFocusChanged sets the stop image back after its call.
      playPauseButton.setImageResource(R.drawable.play);
      // A target before the current position seeks backward; any other target, including an equal
      // one, seeks forward.
      if (position < videoView.getCurrentPosition())
      {
         if (videoView.canSeekBackward())
         {
            if (!paused && videoView.canPause())
            {
               videoView.pause();
            }
            videoView.seekTo(position);
            if (!paused && videoView.canPause())
            {
               videoView.start();
            }
            if (paused && videoView.canPause())
            {
               videoView.start();
               try
               {
                  Thread.sleep(100);
               }
               catch (InterruptedException e)
               {
               }
               videoView.pause();
            }
            // A negative target is stored as 0, e.g. -500 gives 0, so a later resume does not
            // seek.
            if (position > 0)
            {
               seekPosition = position;
            }
            else
            {
               seekPosition = 0;
            }
         }
      }
      else
      {
         if (videoView.canSeekForward())
         {
            if (!paused && videoView.canPause())
            {
               videoView.pause();
            }
            videoView.seekTo(position);
            if (!paused && videoView.canPause())
            {
               videoView.start();
            }
            if (paused && videoView.canPause())
            {
               videoView.start();
               try
               {
                  Thread.sleep(100);
               }
               catch (InterruptedException e)
               {
               }
               videoView.pause();
            }
            if (position > 0)
            {
               seekPosition = position;
            }
            else
            {
               seekPosition = 0;
            }
         }
      }
   }

   /**
    * Hides only the two buttons; controlsView stays visible.
    */
   public final void hideControls()
   {
      playPauseButton.setVisibility(View.GONE);
      resetButton.setVisibility(View.GONE);
   }

   /**
    * Read the intent's inbound messages.
    */
   private void readIntentMessages()
   {
      Intent intent = getIntent();
      // An absent extra yields null and keeps the default text.
      String temp = intent.getStringExtra(MSG_INIT);
      if (temp != null)
      {
         initMessage = temp;
      }

      temp = intent.getStringExtra(MSG_DETECT);
      if (temp != null)
      {
         detectMessage = temp;
      }

      temp = intent.getStringExtra(MSG_PLAYLIST);
      if (temp != null)
      {
         playlistMessage = temp;
      }

      temp = intent.getStringExtra(MSG_TOKEN);
      if (temp != null)
      {
         tokenMessage = temp;
      }

      temp = intent.getStringExtra(MSG_LOBAND);
      if (temp != null)
      {
         lowBandMessage = temp;
      }

      temp = intent.getStringExtra(MSG_HIBAND);
      if (temp != null)
      {
         highBandMessage = temp;
      }

      temp = intent.getStringExtra(MSG_ERROR_TITLE);
      if (temp != null)
      {
         errorTitle = temp;
      }

      temp = intent.getStringExtra(MSG_ERROR_MSG);
      if (temp != null)
      {
         errorMessage = temp;
      }
   }

   /**
    * Sets the content view, finds the video view and binds
    * the buttons and the controls overlay.
    */
   private void initViews()
   {
      setContentView(R.layout.main);

      videoView = (VideoView) findViewById(R.id.video_view);

      playPauseButton = (ImageButton) findViewById(R.id.play_pause_button);
      resetButton = (ImageButton) findViewById(R.id.reset_button);

      showButtons();

      playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

      resetButton.setOnClickListener(new ResetClickListener(this));

      controlsView = (LinearLayout) getLayoutInflater().inflate(R.layout.controller, null);
      ViewGroup.LayoutParams controlsLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.FILL_PARENT);

      if (controlsView != null)
      {
         addContentView(controlsView, controlsLayoutParams);
         controlsView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * pendingResume is set on every call, even when playback is already paused or there is no view.
    */
   final void pausePlayback()
   {
      pendingResume = true;
      if (!paused && videoView != null)
      {
         playPauseButton.setImageResource(R.drawable.stop);
         try
         {
            if (videoView.canPause())
            {
               videoView.pause();
               // The saved position only moves forward here: with seekPosition at 30000 and the
               // view at 12000, 30000 is kept.
               if (videoView.getCurrentPosition() > seekPosition)
               {
                  seekPosition = videoView.getCurrentPosition();
               }
            }
            else
            {
               // A view that cannot pause is stopped and dropped, and its position is lost;
               // resumePlayback then binds the view again and reloads the source.
               videoView.stopPlayback();
               videoView = null;
               seekPosition = 0;
            }
         }
         catch (Exception e)
         {
            // On any failure the position falls back to the start, but the state still becomes
            // paused.
            seekPosition = 0;
         }
         paused = true;
      }
   }

   public static boolean isVideoCompleted()
   {
      return videoCompleted;
   }

   /**
    * Begin or resume playing the video.
    */
   final void resumePlayback()
   {
      if (volumeAdjusted == false)
      {
         // First call only. For example, 12 of 15 steps gives 0.8; that is above 0.5, so when
         // Game.model contains one of the three strings the level drops to (int) (0.8 * 0.75 * 15)
         // = 9. At exactly 0.5 nothing is cut.
         savedVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
         if (savedVolume > 0.5 && (Game.model.contains("kftt") || Game.model.contains("kfjwa") || Game.model.contains("kfjwi")))
         {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) ((savedVolume * 0.75) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
         }
         volumeAdjusted = true;
      }

      if (videoView == null)
      {
         // pausePlayback let go of a view that could not pause: bind it again and load the source
         // anew; the load calls back here once the view has it.
         videoView = (VideoView) findViewById(R.id.video_view);
         loadTask = (VideoUrlLoadTask) new VideoUrlLoadTask(this).execute(new VideoSource[] { source });
         return;
      }

      try
      {
         // A saved position is restored before starting, so playback continues where pausePlayback
         // left off.
         if (seekPosition != 0)
         {
            seekToPosition(seekPosition);
         }
         videoView.requestFocus();
         videoView.start();
         paused = false;
         // The play image marks the playing state and stop marks the paused one, as pausePlayback
         // sets it.
         playPauseButton.setImageResource(R.drawable.play);
         setVideoCompleted(false);
      }
      catch (Exception e)
      {
         // A failure in any step above is logged and swallowed, not rethrown.
         Log.i("JOHNDOE", "Null");
      }
   }

   /**
    * Plays the video again from its start.
    */
   static void resetPlayback(OpenYouTubePlayerActivity activity)
   {
      seekPosition = 0;
      if (activity.videoView != null)
      {
         activity.videoView.seekTo(0);
      }
      activity.resumePlayback();
   }

   /**
    * Stops and drops the view before finishing, so onDestroy finds no view to stop.
    */
   private void releaseAndFinish()
   {
      if (videoView != null)
      {
         videoView.stopPlayback();
         videoView = null;
      }
      finish();
   }

   /**
    * Acts only when a resume is owed and the window has focus; otherwise pendingResume stays set
    * for the next call. A completed video is not restarted, but the flag is still cleared.
    */
   private void resumeIfPending()
   {
      if (pendingResume && windowFocused)
      {
         if (!isVideoCompleted())
         {
            resumePlayback();
         }
         pendingResume = false;
      }
   }

   /**
    * Kiwi gets the result first; super runs only when Kiwi reports that it did not handle it.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      if (!Kiwi.onActivityResult(this, requestCode, resultCode, data))
      {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   /**
    * Lets Kiwi supply the dialog and falls back to the default one.
    */
   @Override
   public Dialog onCreateDialog(int id)
   {
      Dialog dialog = Kiwi.onCreateDialog(this, id);
      return dialog != null ? dialog : super.onCreateDialog(id);
   }

   /**
    * Same fallback for the Bundle variant; Kiwi is given only the id.
    */
   @Override
   public Dialog onCreateDialog(int id, Bundle args)
   {
      Dialog dialog = Kiwi.onCreateDialog(this, id);
      return dialog != null ? dialog : super.onCreateDialog(id, args);
   }

   /**
    * The activity's own setup runs before Kiwi.onCreate sees it.
    */
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      onCreateOpenYouTubePlayerActivity(savedInstanceState);
      Kiwi.onCreate(this, false);
   }

   /**
    * Initialize the content view and establish the widgets
    * for the activity.
    *
    * @param savedInstanceState
    */
   protected void onCreateOpenYouTubePlayerActivity(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView adds content, or Android throws.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

      setContentView(R.layout.main);
      videoView = (VideoView) findViewById(R.id.video_view);

      playPauseButton = (ImageButton) findViewById(R.id.play_pause_button);
      resetButton = (ImageButton) findViewById(R.id.reset_button);
      showButtons();

      playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

      resetButton.setOnClickListener(new ResetClickListener(this));

      // The controller overlay sits above the main layout at full size.
      controlsView = (LinearLayout) getLayoutInflater().inflate(R.layout.controller, null);
      ViewGroup.LayoutParams controlsLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.FILL_PARENT);

      if (controlsView != null)
      {
         addContentView(controlsView, controlsLayoutParams);
         controlsView.setVisibility(View.VISIBLE);
      }

      // Intent extras under the MSG_ keys replace the default texts; absent ones leave the
      // defaults in place.
      Intent i = getIntent();
      String temp = i.getStringExtra(MSG_INIT);
      if (temp != null)
      {
         initMessage = temp;
      }

      temp = i.getStringExtra(MSG_DETECT);
      if (temp != null)
      {
         detectMessage = temp;
      }

      temp = i.getStringExtra(MSG_PLAYLIST);
      if (temp != null)
      {
         playlistMessage = temp;
      }

      temp = i.getStringExtra(MSG_TOKEN);
      if (temp != null)
      {
         tokenMessage = temp;
      }

      temp = i.getStringExtra(MSG_LOBAND);
      if (temp != null)
      {
         lowBandMessage = temp;
      }

      temp = i.getStringExtra(MSG_HIBAND);
      if (temp != null)
      {
         highBandMessage = temp;
      }

      temp = i.getStringExtra(MSG_ERROR_TITLE);
      if (temp != null)
      {
         errorTitle = temp;
      }

      temp = i.getStringExtra(MSG_ERROR_MSG);
      if (temp != null)
      {
         errorMessage = temp;
      }

      // Keeps the screen on during playback; onDestroy clears the flag.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      // Without a data URI there is nothing to play, so the activity finishes at once.
      Uri uri = getIntent().getData();

      if (uri == null)
      {
         finish();
         return;
      }

      String scheme = uri.getScheme();
      String schemeSpecificPart = uri.getEncodedSchemeSpecificPart();
      if (schemeSpecificPart == null)
      {
         finish();
         return;
      }

      if (schemeSpecificPart.startsWith("//"))
      {
         if (schemeSpecificPart.length() > 2)
         {
            schemeSpecificPart = schemeSpecificPart.substring(2);
         }
         else
         {
            finish();
            return;
         }
      }

      // The URL to use for the loading operation.
      if ((scheme != null) && scheme.equalsIgnoreCase(PLAYLIST_SCHEME))
      {
         source = new PlaylistSource(schemeSpecificPart);
      }
      else if ((scheme != null) && scheme.equalsIgnoreCase(VIDEO_SCHEME))
      {
         source = new VideoIdSource(schemeSpecificPart);
      }
      // Any scheme other than the two above, or no scheme, leaves source null.
      if (source == null)
      {
         finish();
         return;
      }

      controlsView.setVisibility(View.VISIBLE);
      // Loading starts here; audioManager and deviceModel are assigned right after it.
      loadTask = (VideoUrlLoadTask) new VideoUrlLoadTask(this).execute(new VideoSource[] { source });
      audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
      deviceModel = Build.MODEL.toLowerCase();

      // instance must be set before HideKindleFireBar, which reads it.
      instance = this;
      HideKindleFireBar();
   }

   @Override
   public void onDestroy()
   {
      onDestroyOpenYouTubePlayerActivity();
      Kiwi.onDestroy(this);
   }

   /**
    * super.onDestroy runs first; then the view is marked viewed, the load is cancelled, playback
    * is stopped and the keep-screen-on flag is cleared, all before the volume check.
    */
   protected void onDestroyOpenYouTubePlayerActivity()
   {
      super.onDestroy();
      // Makes a later focus gain in the paused state start a fresh load.
      prepared = false;
      
      YouTubeUtility.markVideoAsViewed(this, videoId);

      if (loadTask != null)
      {
         loadTask.cancel(true);
      }

      if (videoView != null)
      {
         videoView.stopPlayback();
      }
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      loadTask = null;

      videoView = null;
      // This undoes the volume drop made in resumePlayback, but only if the level still sits
      // where that cut put it. For example, with 15 steps: saved 10/15, lowered to (int) 7.5 = 7
      // and left there, so the volume is restored to 10. If the user has moved it, it is left as is.
      if (volumeAdjusted)
      {
         restoredVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
         if (savedVolume > 0.5 && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == (int) ((savedVolume * 0.75) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) && (Game.model.contains("kftt") || Game.model.contains("kfjwa") || Game.model.contains("kfjwi")))
         {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (savedVolume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
         }
         volumeAdjusted = false;
      }

      GameGLSurfaceView.callNativeResume();
   }

   /**
    * Menu key-downs start tracking so that a long press can reach onKeyLongPress; search is
    * swallowed, camera is reported unhandled, and other keys get the default handling.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
   {
      boolean handled = true;
      if (keyCode == KeyEvent.KEYCODE_MENU)
      {
         keyEvent.startTracking();
      }
      else if (keyCode == KeyEvent.KEYCODE_SEARCH)
      {
         // The search key is consumed.
      }
      else if (keyCode == KeyEvent.KEYCODE_CAMERA)
      {
         handled = false;
      }
      else
      {
         handled = super.onKeyDown(keyCode, keyEvent);
      }

      return handled;
   }

   /**
    * Every long press except menu and camera is reported as handled.
    */
   @Override
   public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent)
   {
      if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_CAMERA)
         return false;
      else
         return true;

   }

   /**
    * Search is swallowed, volume and camera are reported unhandled, and other keys get the default
    * handling.
    */
   @Override
   public boolean onKeyUp(int keyCode, KeyEvent keyEvent)
   {
      boolean handled = true;
      if (keyCode == KeyEvent.KEYCODE_SEARCH)
      {
         // The search key is consumed.
      }
      else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA)
      {
         handled = false;
      }
      else
      {
         handled = super.onKeyUp(keyCode, keyEvent);
      }

      return handled;
   }

   @Override
   public void onPause()
   {
      onPauseOpenYouTubePlayerActivity();
      Kiwi.onPause(this);
   }

   /**
    * Pausing comes before super.onPause; the buttons are hidden afterwards, and onResume shows
    * them again.
    */
   protected void onPauseOpenYouTubePlayerActivity()
   {
      pausePlayback();
      super.onPause();
      hideControls();
   }

   @Override
   public void onResume()
   {
      onResumeOpenYouTubePlayerActivity();
      Kiwi.onResume(this);
   }

   /**
    * Resumes here only if the window already has focus; otherwise onWindowFocusChanged takes over.
    */
   protected void onResumeOpenYouTubePlayerActivity()
   {
      super.onResume();
      showButtons();
      resumeIfPending();
   }

   @Override
   public void onStart()
   {
      onStartOpenYouTubePlayerActivity();
      Kiwi.onStart(this);
   }

   protected void onStartOpenYouTubePlayerActivity()
   {
      super.onStart();
   }

   @Override
   public void onStop()
   {
      onStopOpenYouTubePlayerActivity();
      Kiwi.onStop(this);
   }

   /**
    * A finished video forgets its position, so the next play starts from 0.
    */
   protected void onStopOpenYouTubePlayerActivity()
   {
      super.onStop();
      if (isVideoCompleted())
      {
         seekPosition = 0;
      }

   }

   /**
    * One-shot flag: dispatchKeyEvent sets it, and the first focus change it swallows clears it.
    */
   public boolean ignoreFocusChange = false;

   /**
    * Losing focus pauses playback. Gaining it resumes an owed play or, when paused, only seeks to
    * the saved position without starting. A swallowed change leaves windowFocused as it was.
    */
   @Override
   public void onWindowFocusChanged(boolean hasFocus)
   {
      if (ignoreFocusChange)
      {
         ignoreFocusChange = false;
         return;
      }
      windowFocused = hasFocus;
      if (!prepared && hasFocus && paused)
      {
         // The view is bound again in case pausePlayback let go of it.
         videoView = (VideoView) findViewById(R.id.video_view);
         loadTask = (VideoUrlLoadTask) new VideoUrlLoadTask(this).execute(new VideoSource[] { source });
      }
      if (hasFocus)
      {
         if (paused)
         {
            if (seekPosition != 0)
            {
               seekToPosition(seekPosition);
               // seekToPosition set the play image; stop is shown again because playback stays
               // paused.
               playPauseButton.setImageResource(R.drawable.stop);
            }
         }
         else
         {
            resumeIfPending();
         }
      }
      else
      {
         pausePlayback();
      }
   }
}
