/*
 * A thin subclass of the platform GLSurfaceView that clears surfaceReady when the surface goes
 * away and exposes pause, resume and render requests to Game.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * The game's GL view. surfaceReady is true from the renderer's surface creation (the engine is
 * initialized then) until the surface is destroyed; Game forwards input only while it is set.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {
	public static boolean surfaceReady = false;

	public GLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared before the superclass tears the surface down, so Game stops forwarding input
		// before the GL surface is gone.
		surfaceReady = false;
		super.surfaceDestroyed(holder);
	}

	public void pause() {
		onPause();
	}

	public void resume() {
		onResume();
	}

	/**
	 * Draws a fresh frame, so the game behind a dialog is current.
	 */
	public void prepareForDialog() {
		// Asks the GL thread for one more frame.
		requestRender();
	}
}
