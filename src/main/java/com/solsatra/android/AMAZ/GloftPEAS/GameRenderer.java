/*
 * Static state here is written on the GL thread and read by other threads through the public
 * fields and IsRendered.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;
import android.opengl.GLSurfaceView.Renderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL thread's events to the native engine: surface creation initializes it, a size
 * change resizes it, each frame is drawn by it. frameDone is false while a frame is being drawn.
 */
public class GameRenderer implements Renderer {
	public static Context context;
	public static int width = 0;
	public static int height = 0;
	/**
	 * Volatile, so a thread other than the GL thread sees it flip: it is false during nativeRender
	 * and true again once that returns.
	 */
	public static volatile boolean frameDone = true;
	private static volatile boolean rendered = false;

	public GameRenderer(Context c) {
		context = c;
	}

	/**
	 * True once the first frame has been drawn.
	 */
	public static boolean IsRendered() {
		return rendered;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Game.nativeInit();
		// Set only after nativeInit has returned, so a reader of surfaceReady can rely on the
		// engine having been initialized.
		GLSurfaceView.surfaceReady = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		width = w;
		height = h;
		nativeResize(w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		frameDone = false;
		nativeRender();
		frameDone = true;
		// Never reset in this class, so IsRendered stays true after the first frame.
		rendered = true;
	}

	private static native void nativeResize(int w, int h);

	private static native void nativeRender();
}
