/*
 * Robolectric tests that take the game from its first start through the installer, the intro video
 * activity MyVideoView and into Game, then drive Game's lifecycle, its GL surface and touch input.
 * The Start helpers launch or install the game and keep the intents it starts in Start.started,
 * which the tests read by position. ShadowGame.calls holds each native call as a string. GameExit
 * and VideoExit turn both Exit methods into counters, so a path that would end the process can be
 * checked by count; setUp zeroes both counters before every test.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.VideoView;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftPEAS.installer.GameInstaller;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

/** Game's first start, the intro video, the lifecycle, and the GL surface, as Android drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameStartTest.GameExit.class, GameStartTest.VideoExit.class})
public class GameStartTest {
	/** Game's and the intro's Exit end the process: here they only count. */
	@Implements(Game.class)
	public static class GameExit extends ShadowGame {
		/**
		 * Static, so the count carries over from one test to the next unless setUp resets it.
		 */
		static int exits;

		@Implementation
		protected static void Exit() {
			exits++;
		}
	}

	// Shadows MyVideoView on top of ShadowActivity, so the intro keeps its normal activity shadow
	// behaviour and only Exit is replaced.
	@Implements(MyVideoView.class)
	public static class VideoExit extends ShadowActivity {
		static int exits;

		@Implementation
		protected static void Exit() {
			exits++;
		}
	}

	@Before
	public void setUp() {
		GameExit.exits = 0;
		VideoExit.exits = 0;
	}

	// Class name of the next started intent. It throws a NullPointerException when nothing was
	// started, so the one check for "nothing started" calls Start.next() directly.
	private static String next() {
		return Start.next().getComponent().getClassName();
	}

	@Test
	public void firstStartRunsInstallerThenIntroThenViewsAndCountsLaunches() {
		// On a first launch the installer intent is started first and the intro second, so index 0
		// is GameInstaller and index 1 is MyVideoView, whose video_name extra is the SD folder
		// plus "/intro_171.mp4".
		Start.launch();
		assertEquals(GameInstaller.class.getName(), Start.started.get(0).getComponent().getClassName());
		assertEquals(MyVideoView.class.getName(), Start.started.get(1).getComponent().getClassName());
		assertEquals(Game.getSDFolder() + "/intro_171.mp4", Start.started.get(1).getStringExtra("video_name"));
		assertTrue(Game.getSDFolder().endsWith("studio/games/GloftPEAS"));
		assertEquals(0, GameExit.exits);
		assertTrue(Game.glSurfaceView instanceof GameGLSurfaceView);
		assertEquals(Game.rootLayout, Game.glSurfaceView.getParent());
		// A fresh install shows the disclaimer and starts the counter.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// The launch counter lives in preferences, so each later Start.launch() reads the value
		// the previous launch stored.
		assertEquals(1, Start.pref("numberOfLaunchingGame"));
		assertFalse(Game.ShouldShowRateGameAfterUpgrade());
		// Same version: no disclaimer; the launch after the next one asks for a rating.
		Start.launch();
		assertEquals(2, Start.pref("numberOfLaunchingGame"));
		assertFalse(Game.ShouldShowRateGameAfterUpgrade());
		Start.launch();
		// Worked count: the launches give counter values 1, 2 and 3, and only at 3 does
		// ShouldShowRateGameAfterUpgrade turn true. The dialog count stays at 1 because the
		// disclaimer came only from the first launch.
		assertTrue(Game.ShouldShowRateGameAfterUpgrade());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// Once the engine has asked for it, it stays off; a new version shows the disclaimer again
		// and restarts the counter.
		Game.ShouldNotShowRateGameAfterUpgrade();
		Start.launch();
		assertFalse(Game.ShouldShowRateGameAfterUpgrade());
		// Stores a version other than the one running, so the next launch takes the upgrade path.
		SUtils.setPreference("lps_version", "2.2.0", "Game");
		Start.launch();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals(1, Start.pref("numberOfLaunchingGame"));
		assertFalse(Game.ShouldShowRateGameAfterUpgrade());
	}

	@Test
	public void installerWithoutStorageMakesGameExit() {
		Start.fresh();
		// With storage unmounted the installer cannot use the SD folder, so it ends the game
		// through Exit, counted once, and leaves the SDFolder preference empty.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Start.install(Robolectric.buildActivity(Game.class).setup());
		assertEquals(1, GameExit.exits);
		assertEquals("", SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName));
	}

	private static MyVideoView video() {
		// Builds a new intro activity each time from a copy of the second started intent, the one
		// that carries video_name.
		return Robolectric.buildActivity(MyVideoView.class, new Intent(Start.started.get(1))).setup().get();
	}

	private static ShadowVideoView player(MyVideoView v) {
		// The shadow of the surface_view VideoView gives the test the completion and error
		// listeners that the intro registered.
		return shadowOf((VideoView) v.findViewById(R.id.surface_view));
	}

	@Test
	public void introCompletionErrorAndSkipStartGameAndBackEndsIt() {
		Start.fresh();
		Start.install(Robolectric.buildActivity(Game.class).setup());
		// Drops one pending started intent, so that next() inside the loop reads the Game intent
		// that each intro starts.
		Start.next();
		// Three ways to end the intro, each on a new activity: completion (way 0), a player error
		// (way 1) and the skip button (way 2). All three must finish the intro, start Game and
		// mark the video as completed.
		for (int way = 0; way < 3; way++) {
			MyVideoView v = video();
			if (way == 0)
				player(v).getOnCompletionListener().onCompletion(null);
			else if (way == 1)
				assertTrue(player(v).getOnErrorListener().onError(null, 1, 0));
			else {
				// First launch: the skip button shows 6 s into the intro.
				View skip = v.findViewById(R.id.skipButton);
				assertEquals(View.GONE, skip.getVisibility());
				// Moves the main looper's clock forward 6 s, which runs the delayed message that
				// shows the button.
				ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
				assertEquals(View.VISIBLE, skip.getVisibility());
				skip.performClick();
			}
			assertTrue(v.isFinishing());
			assertEquals(Game.class.getName(), next());
			assertEquals(1, MyVideoView.isVideoCompleted());
		}
		// A later launch: the intro ends at 6 s, and only once.
		SUtils.setPreference("numberOfLaunchingGame", 1, "Game");
		video();
		// No listener fires here: only the 6 s timer ends this intro and starts Game.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		assertEquals(Game.class.getName(), next());
		player(video()).getOnCompletionListener().onCompletion(null);
		assertEquals(Game.class.getName(), next());
		// This intro already ended by completion; idling 7 s takes it past the 6 s mark, and its
		// timer must not start Game a second time.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertNull(Start.next());
		// Back on an intro calls MyVideoView.Exit, which VideoExit counts instead of ending the
		// process.
		video().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, VideoExit.exits);
	}

	@Test
	public void introLowersTheVolumeOnListedModelsAndGivesItBackAtTheGame() {
		// The model string is matched against the list the intro checks before it lowers the
		// volume.
		ShadowBuild.setModel("KFTT");
		Start.fresh();
		Start.install(Robolectric.buildActivity(Game.class).setup());
		Start.next();
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		MyVideoView v = video();
		// The intro turns the music stream down from the 10 set above to 7 while it plays;
		// completion puts back the 10 it found.
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		player(v).getOnCompletionListener().onCompletion(null);
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void lifecyclePausesAndResumesSurfaceAndTracksRunningState() {
		ActivityController<Game> game = Start.launch();
		// gameIsRunning is kept in preferences: 1 after resume or restart, 0 after pause or stop.
		assertEquals(1, Start.pref("gameIsRunning"));
		assertEquals(1, Game.isWifiEnabled());
		ShadowGame.calls.clear();
		game.pause();
		assertEquals(0, Start.pref("gameIsRunning"));
		assertTrue(ShadowGame.calls.contains("nativeSuspendSound()"));
		game.resume();
		assertEquals(1, Start.pref("gameIsRunning"));
		assertTrue(ShadowGame.calls.contains("nativeResumeSound()"));
		game.pause().stop();
		assertEquals(0, Start.pref("gameIsRunning"));
		// Stop turns Wi-Fi state to 0; restart alone does not bring it back, only the following
		// resume does.
		assertEquals(0, Game.isWifiEnabled());
		game.restart();
		assertEquals(1, Start.pref("gameIsRunning"));
		assertEquals(0, Game.isWifiEnabled());
		game.resume();
		assertEquals(1, Game.isWifiEnabled());
		// A frame that never finishes delays the pause but does not stop it; pendingClose does.
		GameRenderer.frameDone = false;
		ShadowGame.calls.clear();
		game.pause();
		// Set back before the assertion, so the pauses later in this test start from a finished
		// frame.
		GameRenderer.frameDone = true;
		assertTrue(ShadowGame.calls.contains("nativeSuspendSound()"));
		game.resume();
		Game.pendingClose = true;
		ShadowGame.calls.clear();
		game.pause();
		assertFalse(ShadowGame.calls.contains("nativeSuspendSound()"));
		// Only the pause that set it: back in the game, the next one pauses again.
		game.resume();
		game.pause();
		assertTrue(ShadowGame.calls.contains("nativeSuspendSound()"));
	}

	@Test
	public void inputReachesEngineOnlyWhileSurfaceIsReady() {
		// Before a surface exists, touches are not handled and onTouchEvent returns false.
		Game game = Start.launch().get();
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
		assertFalse(game.onTouchEvent(down));
		Start.surface(800, 480);
		assertTrue(ShadowGame.calls.contains("nativeInit()"));
		ShadowGame.calls.clear();
		assertTrue(game.onTouchEvent(down));
		// Worked case: ACTION_DOWN at (100, 100) reaches the engine as action 1 with those
		// coordinates.
		assertEquals("[nativeOnTouch(1,100,100,0)]", ShadowGame.calls.toString());
		// A touch that the system takes over is released.
		assertTrue(game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 100, 100, 0)));
		// The cancel is the second recorded call, and it reaches the engine as action 0.
		assertEquals("nativeOnTouch(0,100,100,0)", ShadowGame.calls.get(1));
		// Calls surfaceDestroyed on every callback registered on the fake holder, as the system
		// would when the surface goes; after that, touches are refused again.
		for (SurfaceHolder.Callback c : shadowOf(Game.glSurfaceView).getFakeSurfaceHolder().getCallbacks())
			c.surfaceDestroyed(Game.glSurfaceView.getHolder());
		assertFalse(game.onTouchEvent(down));
	}
}
