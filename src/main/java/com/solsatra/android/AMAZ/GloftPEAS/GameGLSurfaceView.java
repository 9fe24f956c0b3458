/*
 * Installs GameRenderer when built and wraps GLSurfaceView's pause and resume with the engine's
 * sound calls.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

/**
 * Game's GL view, drawn by GameRenderer. The engine's sound is suspended while the view is paused;
 * on resume it comes back and, two seconds later, a free-cash offer may show again.
 */
public class GameGLSurfaceView extends GLSurfaceView {
	public boolean tablet = false;

	public GameGLSurfaceView(Game game) {
		super(game);
		setRenderer(new GameRenderer(game));
	}

	public static void callNativeResume() {
		Game.nativeResumeSound();
	}

	@Override
	public void onPause() {
		// Sound is suspended before the view pauses, and it is resumed only after the view has
		// resumed.
		Game.nativeSuspendSound();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		callNativeResume();
		// Each resume starts its own thread for DelayedResetRunnable, off the UI thread.
		new Thread(new DelayedResetRunnable(this)).start();
	}
}
