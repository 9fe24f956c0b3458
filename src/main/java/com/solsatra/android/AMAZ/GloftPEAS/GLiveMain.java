/*
 * Clears launched before GLLiveActivity.finish stores the login and calls the engine, so the flag
 * is already false during that call.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML.GLLiveActivity;

/**
 * The GLLive screen as launchGLLive starts it (extras language and gginame); launched stays true
 * until it is left.
 */
public class GLiveMain extends GLLiveActivity {
	public static boolean launched = false;

	@Override
	public void finish() {
		launched = false;
		super.finish();
	}
}
