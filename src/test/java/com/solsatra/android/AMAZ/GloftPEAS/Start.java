/*
 * Plays one full cold start of Game under Robolectric and prints what happened. main turns
 * printing on through a system property and runs the start test with JUnit. The test first calls
 * launch, which resets static state with fresh, builds Game, runs the installer Game asked for,
 * hands its result back and plays the intro to its end. Only then does it call surface, which
 * needs the GL view that launch built. Each step takes the intent the step before it started from
 * Robolectric's queue through next, so the steps must run in this order.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftPEAS.installer.GameInstaller;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs Game under Robolectric, which stands in for the device, and plays only
 * Android's part: it hands GameInstaller's result back, lets the intro video finish, emits the GL
 * surface's callbacks, and prints what the game did. Run: mvn -q test-compile exec:java@start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGame.class)
public class Start {
	/** Every activity the program started, in order. */
	static final List<Intent> started = new ArrayList<>();

	public static void main(String[] args) {
		// A property, not a field: the run loads this class again inside Robolectric's sandbox.
		System.setProperty("start.print", "true");
		// runClasses honours the RunWith annotation, so start runs under RobolectricTestRunner;
		// failures are only printed here.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// The GL view's thread outlives the run; exit ends it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		launch();
		surface(800, 480);
		say("dialogs shown: " + ShadowDialog.getShownDialogs().size()
				+ (Game.disclaimerShown ? " (the disclaimer)" : ""));
		say("state: views built " + (Game.glSurfaceView != null) + ", surface ready "
				+ GLSurfaceView.surfaceReady + ", rendered " + GameRenderer.IsRendered() + " at "
				+ GameRenderer.width + "x" + GameRenderer.height + ", gameIsRunning "
				+ pref("gameIsRunning") + ", launch counter " + pref("numberOfLaunchingGame")
				+ ", data folder " + Game.getSDFolder());
		say("engine calls: " + ShadowGame.calls);
	}

	static void say(String s) {
		// Boolean.getBoolean is true only for the exact text true, so a run through a plain test
		// runner, which never sets the property, prints nothing.
		if (Boolean.getBoolean("start.print"))
			System.out.println(s);
	}

	static int pref(String key) {
		// -1 stands for a key that was never stored.
		return SUtils.getPreferenceInt(key, -1, "Game");
	}

	/** The next activity the program started, or null. */
	static Intent next() {
		// getNextStartedActivity removes the intent from Robolectric's queue, so each intent is
		// seen once; it gives null when nothing more was started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent != null) {
			started.add(new Intent(intent)); // a copy: the intro takes its extra out of the one it gets
			say("started " + intent.getComponent().getShortClassName()
					+ (intent.hasExtra("video_name") ? " " + intent.getStringExtra("video_name") : ""));
		}
		return intent;
	}

	/** A new process on a device with its storage mounted: static state back to its first values. */
	static void fresh() {
		// Set before anything else so code that checks storage during Game's setup sees it
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowGame.calls.clear();
		started.clear();
		GameInstaller.sbStarted = false;
		Game.videoPlayed = false;
		Game.lpsUpdated = false;
		Game.disclaimerShown = false;
		Game.resumeCount = 0;
		Game.glSurfaceView = null;
		ReflectionHelpers.setStaticField(Game.class, "initialized", false);
		MyVideoView.completed = false;
		MyVideoView.volumeAdjusted = false;
		GLSurfaceView.surfaceReady = false;
		// frameDone alone starts true; every other flag reset here starts false, null or 0.
		GameRenderer.frameDone = true;
		ReflectionHelpers.setStaticField(GameRenderer.class, "rendered", false);
	}

	/** A whole start: Game, its installer, the intro played to its end, Game resumed. */
	static ActivityController<Game> launch() {
		fresh();
		// setup takes Game through create, start and resume, and during them Game starts the
		// installer that install picks up next.
		ActivityController<Game> game = Robolectric.buildActivity(Game.class).setup();
		install(game);
		intro(game, Robolectric.buildActivity(MyVideoView.class, next()).setup());
		return game;
	}

	/** Runs the installer Game started, hands its result back and resumes Game. */
	static void install(ActivityController<Game> game) {
		game.pause();
		Intent request = next();
		Activity installer = Robolectric.buildActivity(GameInstaller.class, request).setup().get();
		game.stop();
		// Read after the installer's own setup; if it never set a result, Android's default
		// RESULT_CANCELED, 0, is what gets passed on.
		int code = shadowOf(installer).getResultCode();
		say("installer result " + code);
		// receiveResult hands the code and intent to Game's onActivityResult as the answer to the
		// request intent Game started.
		shadowOf(game.get()).receiveResult(request, code, shadowOf(installer).getResultIntent());
		game.restart().resume();
	}

	/** The intro plays to its end; the Game it starts goes to the running one (single task). */
	static void intro(ActivityController<Game> game, ActivityController<MyVideoView> video) {
		game.pause().stop();
		VideoView view = (VideoView) video.get().findViewById(R.id.surface_view);
		// Calling the listener directly stands in for the video reaching its end; the player
		// argument is null, so the listener must not use it.
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		say("intro played to its end");
		video.pause().stop().destroy();
		// newIntent delivers the intro's intent to the running Game through onNewIntent instead of
		// building a second Game.
		game.newIntent(next()).restart().resume();
	}

	/** The GL thread's part: the surface is created and sized, and one frame is drawn. */
	static void surface(int width, int height) {
		// The holder's surfaceCreated would start EGL on the view's own thread, which has no
		// driver here; the renderer gets the GL thread's calls directly.
		SurfaceHolder holder = Game.glSurfaceView.getHolder();
		// Every callback registered on the fake holder gets the size, for example 800 by 480 from
		// start, in RGB_565.
		for (SurfaceHolder.Callback callback : shadowOf(Game.glSurfaceView).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceChanged(holder, PixelFormat.RGB_565, width, height);
		GameRenderer renderer = ReflectionHelpers.getField(Game.glSurfaceView, "mRenderer");
		// Created, then changed, then one frame, the order a GL thread would call them; the GL
		// objects are null, so the renderer must not touch them here.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, width, height);
		renderer.onDrawFrame(null);
	}
}
