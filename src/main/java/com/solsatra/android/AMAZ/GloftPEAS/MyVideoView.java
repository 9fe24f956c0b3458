/*
 * Plays an intro video full screen and then hands control to the Game activity, keeping playback
 * state in static fields so it outlives a single activity instance. onCreate binds the video view,
 * loads the path from the "video_name" intent extra and sets ready; onStart calls startPlayback,
 * while onPause and loss of window focus call pauseVideo, which stores seekPosition and sets
 * resumePending so onResume or regained focus can seek back and restart. launchGame stops
 * playback, sets completed, starts Game and, on certain models, restores the music volume that
 * startPlayback lowered. A tap after seven seconds of playback toggles the skip button, and each
 * onResume posts a runnable to run 6000 ms later. Back calls Exit, which ends the process.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.amazon.android.Kiwi;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftPEAS.utils.GoogleAnalyticsTracker;

public class MyVideoView extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
	/**
	 * Lowercased Build.MODEL, set in onCreate; only dispatchKeyEvent matches against it, while the
	 * volume and orientation code match Game.model instead.
	 */
	public static String deviceModel = "";

	public static boolean autoPlay = true;
	public static boolean firstLaunch = false;
	/**
	 * True while the view still needs start(): set by initVideo and pauseVideo, cleared by
	 * startPlayback after it starts the view; seekVideoTo reads it to decide whether the video is
	 * left paused.
	 */
	private static boolean needsStart = false;
	/**
	 * Playback position in milliseconds from getCurrentPosition; reset to 0 whenever the view is
	 * stopped and dropped.
	 */
	public static int seekPosition = 0;
	private static boolean buttonHidden = true;
	public static boolean completed = false;
	VideoViewCustom customVideoView;
	private ImageButton skipButton;
	DisplayMetrics metrics;
	int videoWidth;
	int videoHeight;
	/**
	 * Set true at the end of onCreate, then tracks window focus; resumeIfPending restarts only
	 * while it is true.
	 */
	public static boolean ready = false;

	public static MyVideoView instance = null;
	/**
	 * Static and set to null once playback stops; startPlayback rebuilds it through initVideo when
	 * it is null.
	 */
	private static VideoView videoView;

	private String videoName;
	public static final int UNSET_VALUE = Integer.MIN_VALUE;
	/**
	 * Music stream level as a fraction of its maximum, captured by startPlayback before any
	 * lowering.
	 */
	public static float savedVolume = 0;
	static boolean resumePending = false;

	public static AudioManager audioManager;

	/**
	 * Makes startPlayback capture savedVolume only once, until launchGame clears it.
	 */
	public static boolean volumeAdjusted = false;
	public static float currentVolume = 0;
	/**
	 * Set on a volume key press on listed models so that onWindowFocusChanged skips the next focus
	 * change.
	 */
	public boolean volumeKeyPressed = false;

	private static final int UNSET_OFFSET = Integer.MIN_VALUE + 1024;

	/**
	 * Clears the "gameIsRunning" preference, sends the home screen to the front and kills the
	 * process; System.exit is reached only if killProcess returns or a step throws.
	 */
	public static void Exit() {
		try {
			SUtils.setPreference("gameIsRunning", 0, "Game");

			sendAppToBackground();

			instance = null;
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}
		System.exit(0);
	}

	public static void HideKindleFireBar() {
		// Requires instance to be set, as a null instance throws NullPointerException here.
		instance.runOnUiThread(new FullscreenFlagsRunnable());
	}

	private void initButton() {

		skipButton = (ImageButton) findViewById(R.id.skipButton);
		hideButton();

		skipButton.setOnClickListener(new ButtonClickListener(this));
	}

	private void showButton() {
		skipButton.setVisibility(View.VISIBLE);
	}

	private void hideButton() {
		skipButton.setVisibility(View.GONE);
	}

	/**
	 * Gives the view landscape dimensions, the longer screen side as width, while fixing the
	 * surface buffer at the raw metrics; metrics 800x1280 give setDimensions(1280, 800) and
	 * setFixedSize(800, 1280).
	 */
	private void resizeVideoView() {
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		int width = (metrics.widthPixels > metrics.heightPixels) ? metrics.widthPixels : metrics.heightPixels;
		int height = (metrics.widthPixels > metrics.heightPixels) ? metrics.heightPixels : metrics.widthPixels;
		customVideoView.setDimensions(width, height);
		customVideoView.getHolder().setFixedSize(screenWidth, screenHeight);

	}

	/**
	 * Stops and drops the video so seekPosition is 0 for a later launch, finishes this activity,
	 * starts Game and then undoes the volume lowering from startPlayback.
	 */
	final void launchGame() {
		hideButton();
		completed = true;
		Game.videoPlayed = true;

		Intent intent = new Intent(this, Game.class);

		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
			seekPosition = 0;
		}

		finish();

		startActivity(intent);

		if (MyVideoView.volumeAdjusted) {
			// The level as a ratio of max, as savedVolume is.
			MyVideoView.currentVolume = (float) MyVideoView.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ MyVideoView.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Restore only when the volume still sits where startPlayback's 0.75 scale put it.
			// Example: max 15, saved 0.667, lowered to (int) 7.5 = 7 and left there, so it goes
			// back to 10.
			if ((MyVideoView.savedVolume > 0.50)
					&& (MyVideoView.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == (int) (MyVideoView.savedVolume
							* 0.75 * MyVideoView.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)))
					&& (Game.model.contains("kftt")
							|| Game.model.contains("kfjwa") || Game.model.contains("kfjwi")))
				MyVideoView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						(int) (MyVideoView.savedVolume * MyVideoView.audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);

			// Cleared so the next startPlayback captures savedVolume afresh.
			MyVideoView.volumeAdjusted = false;
		}

	}

	/**
	 * Acts only for models containing "gt-p7300" and only once instance is set. With 0 it locks to
	 * landscape or reverse landscape, whichever matches the current rotation, so rotation 270
	 * gives reverse landscape; any other value follows the accelerometer rotation setting. On
	 * FROYO and below the result is always plain landscape.
	 */
	private static void enableOrient(int enable) {
		if (instance == null) {
			return;
		}

		if (!Game.model.contains("gt-p7300")) {
			return;
		}

		if (enable == 0) {
			Display display = instance.getWindowManager().getDefaultDisplay();
			int rotation = display.getOrientation();
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				switch (rotation) {
				case Surface.ROTATION_0:
				case Surface.ROTATION_90:
					instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
				case Surface.ROTATION_180:
				case Surface.ROTATION_270:
					instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					break;
				default:
					break;
				}
			}

		} else {
			// Reads the setting through GameRenderer.context, which must be set before this branch
			// runs.
			if (Settings.System
					.getInt(GameRenderer.context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
				instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

		}
	}

	private void stopAndFinish() {
		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
			seekPosition = 0;
		}
		finish();
	}

	/**
	 * Reads "video_name" once and removes the extra, so videoName keeps the path for this
	 * instance. If setup throws after videoView is assigned, the video is abandoned and the game
	 * starts at once.
	 */
	private void initVideo() {
		completed = false;

		if (videoName == null) {
			videoName = getIntent().getStringExtra("video_name");
			getIntent().removeExtra("video_name");
		}

		needsStart = true;

		try {
			videoView = (VideoView) findViewById(R.id.surface_view);
			videoView.setOnCompletionListener(new CompletionListener(this));
			videoView.setOnErrorListener(new VideoErrorListener(this));

			// The prepared listener is set on the view only when autoPlay is off.
			if (!MyVideoView.autoPlay)
				videoView.setOnPreparedListener(new VideoMutePreparedListener(this));

			videoView.setVideoPath(videoName);
			// needsStart is true here, so seekVideoTo runs the video for 100 ms and pauses it
			// again.
			if (seekPosition != 0) {
				seekVideoTo(seekPosition); // Seek to last known position when video is started
			}
		} catch (Exception ex) {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
				launchGame();
				return;
			}
		}
	}

	/**
	 * Restarts only after pauseVideo set resumePending and while the window has focus, then clears
	 * the request so it runs once.
	 */
	private void resumeIfPending() {
		if (resumePending == true && ready == true) {
			startPlayback();
			resumePending = false;
		}
	}

	/**
	 * On the listed models, a music level above half of max is scaled to 0.75 of itself; with max
	 * 15 and level 12, savedVolume is 0.8 and the level becomes (int) 9.0 = 9. A level of exactly
	 * half is left alone.
	 */
	private void startPlayback() {

		enableOrient(0);

		if (MyVideoView.volumeAdjusted == false) {
			MyVideoView.savedVolume = (float) MyVideoView.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ MyVideoView.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			if ((MyVideoView.savedVolume > 0.50)
					&& (Game.model.contains("kftt")
							|| Game.model.contains("kfjwa") || Game.model.contains("kfjwi")))
				MyVideoView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						(int) (MyVideoView.savedVolume * 0.75 * MyVideoView.audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);

			MyVideoView.volumeAdjusted = true;
		}

		completed = false;

		// A view dropped by pauseVideo or stopVideo is rebuilt, which sets needsStart again.
		if (videoView == null) {
			initVideo();
		}

		// Keeps start() from running again on a view that is already playing.
		if (needsStart) {
			videoView.start();
			videoView.requestFocus();

			needsStart = false;
		}

	}

	/**
	 * Returns 1 once launchGame has run for the current playback, otherwise 0.
	 */
	public static int isVideoCompleted() {
		return completed ? 1 : 0;
	}

	/**
	 * Always requests a resume, but touches the view only while it is playing. If the view cannot
	 * pause, it is stopped and dropped so the next start rebuilds it from position 0; an exception
	 * also resets the position to 0.
	 */
	private static void pauseVideo() {
		resumePending = true;
		if (needsStart == false && videoView != null) {
			try {
				if(videoView.canPause() == true){
					videoView.pause();
					// The stored position only moves forward: with seekPosition 5000 and a current
					// position of 3000 it stays 5000.
					if (videoView.getCurrentPosition() > seekPosition) {
						seekPosition = videoView.getCurrentPosition(); // Remember last position when video is paused
					}
				}
				else
				{
					videoView.stopPlayback();
					videoView = null;
					seekPosition = 0;
				}
				
			} catch (Exception ex) {
				seekPosition = 0;
			}
			needsStart = true;
		}
	}

	/**
	 * Picks the direction by comparing pos with the current position, so an equal pos counts as
	 * forward. If that direction is not supported, nothing changes, seekPosition included. A
	 * playing video is paused, seeked and started again; one not yet started is run for 100 ms and
	 * paused, which holds the calling thread for that time.
	 */
	private static void seekVideoTo(int pos) {
		if (videoView != null) {
			if (pos < videoView.getCurrentPosition() == true) { // Seek back only if video supports it
				if (videoView.canSeekBackward() == true) {

					if (needsStart == false && videoView.canPause() == true) {
						videoView.pause();
					}
					videoView.seekTo(pos);

					if (needsStart == false && videoView.canPause() == true) {
						videoView.start();
					}

					if (needsStart == true && videoView.canPause() == true) {
						videoView.start();
						try {
							Thread.sleep(100);
						} catch (Exception ex) {
						}
						videoView.pause();
					}

					// A negative pos is stored as 0.
					if (pos > 0) {
						seekPosition = pos;
					} else {
						seekPosition = 0;
					}
				}
			}

			else { // Seek forward only if video supports it

				if (videoView.canSeekForward() == true) {

					if (needsStart == false && videoView.canPause() == true) {
						videoView.pause();
					}
					videoView.seekTo(pos);

					if (needsStart == false && videoView.canPause() == true) {
						videoView.start();
					}

					if (needsStart == true && videoView.canPause() == true) {
						videoView.start();
						try {
							Thread.sleep(100);
						} catch (Exception ex) {
						}
						videoView.pause();
					}

					if (pos > 0) {
						seekPosition = pos;
					} else {
						seekPosition = 0;
					}
				}
			}

		}
	}

	public static void sendAppToBackground() {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// Without an activity instance nothing is started.
		if (instance != null) {
			instance.startActivity(homeIntent);
		}
	}

	private static void stopVideo() {
		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
			seekPosition = 0;
		}
	}

	
	/**
	 * Volume keys return false without reaching super, so the onKeyDown and onKeyUp volume cases
	 * never see them. On the listed models a key-down also sets volumeKeyPressed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (action == KeyEvent.ACTION_DOWN
					&& (deviceModel.contains("htc_flyer_p512_na") || deviceModel.contains("sgh-i957r")
							|| deviceModel.contains("adr6330vw") || deviceModel.contains("adr6425lvw")
							|| deviceModel.contains("pantechp4100") || deviceModel.contains("mediapad")))
				volumeKeyPressed = true;

			return false;
		default:
			return super.dispatchKeyEvent(event);
		}
	}

	

	/**
	 * Called when the video size becomes available or changes; resizes the view.
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		videoWidth = width;
		videoHeight = height;

		// The listener is removed after the first nonzero size, so the view is resized once per
		// prepare.
		if (videoWidth > 0 && videoHeight > 0) {
			resizeVideoView();
			mp.setOnVideoSizeChangedListener(null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs only when Kiwi.onActivityResult returns false.
		if (!Kiwi.onActivityResult(this, requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Each lifecycle override runs its onXMyVideoView method, which calls super, and then notifies
	 * Kiwi.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreateMyVideoView(savedInstanceState);
		Kiwi.onCreate(this, false);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = Kiwi.onCreateDialog(this, id);
		if (dialog != null)
			return dialog;
		return super.onCreateDialog(id);
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = Kiwi.onCreateDialog(this, id);
		if (dialog != null)
			return dialog;
		return super.onCreateDialog(id, args);
	}

	/**
	 * Broadcasts a stop command to the music service, then sets window flags and requests no title
	 * bar before setContentView, since Android rejects requestWindowFeature after content is set.
	 */
	public void onCreateMyVideoView(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "stop");
		sendBroadcast(i);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// Metrics are read only here, so resizeVideoView always uses the size at creation.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		customVideoView = (VideoViewCustom) findViewById(R.id.surface_view);

		customVideoView.setOnPreparedListener(this);

		resizeVideoView();

		skipButton = (ImageButton) findViewById(R.id.skipButton);
		hideButton();

		skipButton.setOnClickListener(new ButtonClickListener(this));

		// initVideo runs before instance and audioManager are assigned; enableOrient comes after
		// instance so it does not return early, and audioManager is set before onStart calls
		// startPlayback.
		initVideo();
		ready = true;

		deviceModel = android.os.Build.MODEL.toLowerCase();
		instance = this;

		enableOrient(0);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

	}

	@Override
	public void onDestroy() {
		onDestroyMyVideoView();
		Kiwi.onDestroy(this);
	}

	protected void onDestroyMyVideoView() {
		super.onDestroy();
	}

	/**
	 * Back exits the app; volume and camera keys are ignored.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_CAMERA:
			return false;
		case KeyEvent.KEYCODE_MENU:
			// Tracking the menu press makes the long press reach onKeyLongPress; search is
			// consumed and does nothing.
			event.startTracking();
			return true;
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_BACK:
			Exit();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_CAMERA:
			return false;
		default:
			return true;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return false;
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_CAMERA:
			return false;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		onPauseMyVideoView();
		Kiwi.onPause(this);
	}

	protected void onPauseMyVideoView() {
		// Stores the position before the activity finishes pausing.
		pauseVideo();
		super.onPause();
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// If the size is not known yet, onVideoSizeChanged does the resize when it arrives.
		videoWidth = mediaPlayer.getVideoWidth();
		videoHeight = mediaPlayer.getVideoHeight();

		if (videoWidth > 0 && videoHeight > 0) {
			resizeVideoView();
		} else {
			mediaPlayer.setOnVideoSizeChangedListener(this);
		}
	}

	@Override
	public void onResume() {
		onResumeMyVideoView();
		Kiwi.onResume(this);
	}

	/**
	 * Seeks back to the stored position and resumes if requested, then posts FirstRunPrompt when
	 * the "numberOfLaunchingGame" preference is 0 and LaunchDelayRunnable otherwise, each 6000 ms
	 * later on the video view. It posts again on every resume.
	 */
	protected void onResumeMyVideoView() {
		super.onResume();

		if (seekPosition != 0) {
			seekVideoTo(seekPosition);
		}

		resumeIfPending();

		SharedPreferences settings = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		settings.getBoolean("HaveShownPrefs", false);

		// the initial launch is determined based on whether or not we have
		// a record of the game being launched before
		if (SUtils.getPreferenceInt("numberOfLaunchingGame", 0, "Game") == 0) {

			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("HaveShownPrefs", true);
			// commit writes the flag synchronously before the delayed runnable is posted.
			editor.commit();

			firstLaunch = true;
			videoView.postDelayed(new FirstRunPrompt(this), 6000);
		} else {
			firstLaunch = false;
			videoView.postDelayed(new LaunchDelayRunnable(this), 6000);
		}
	}

	@Override
	public void onStart() {
		onStartMyVideoView();
		Kiwi.onStart(this);
	}

	protected void onStartMyVideoView() {
		super.onStart();
		GoogleAnalyticsTracker.activityStart(this);
		// startPlayback runs on every onStart, including a return from the stopped state.
		startPlayback();
	}

	@Override
	public void onStop() {
		onStopMyVideoView();
		Kiwi.onStop(this);
	}

	protected void onStopMyVideoView() {
		super.onStop();
		GoogleAnalyticsTracker.activityStop(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The skip button toggles only after 7000 ms of playback.
		if (videoView != null && (videoView.getCurrentPosition() > 7000)) { // 7 seconds
			// Only ACTION_DOWN toggles the button, and every touch is consumed because the method
			// returns true.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (buttonHidden) {
					showButton();
					buttonHidden = false;
				} else {
					hideButton();
					buttonHidden = true;
				}
			}
		}
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Skips exactly one focus change after a flagged volume key press, without touching ready
		// or the video.
		if (volumeKeyPressed == true) { // FIX FOR SOME FLAWED DEVICES
			volumeKeyPressed = false;
			return;
		}

		// ready mirrors focus, so a pending resume waits until the window has focus again; after
		// completion, regained focus restarts nothing.
		ready = hasFocus;
		if (hasFocus) {
			if (!completed)
				resumeIfPending();
		} else {
			pauseVideo();
		}
	}
}
