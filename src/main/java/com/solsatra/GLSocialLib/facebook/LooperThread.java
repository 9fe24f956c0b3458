/*
 * A worker thread that owns its own Android message loop. The static handler lets other code post
 * Runnable tasks, such as the login and Graph request tasks, to run in order on this thread.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Handler;
import android.os.Looper;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public final class LooperThread extends Thread
{
    /**
     * This stays null until run() reaches the assignment, so posting before the thread has started
     * its loop throws a NullPointerException.
     */
    public static Handler handler;

    public final void run()
    {
    	try {
	            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread Looper.prepare()");
	            // prepare must come first: a Handler created with no arguments binds to the
	            // current thread's Looper and throws if there is none.
	            Looper.prepare();
	            
	            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread m_handler = new Handler()");
	            handler = new Handler();

	            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread Looper.loop();");
	            // This blocks and dispatches posted messages until the looper quits; only then
	            // does the next log line run.
	            Looper.loop();
	            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread end loop");
	    	}
	    	catch (Throwable t)
	    	{
	    		// Any failure, including one thrown by a posted task, ends the loop and the
	    		// thread; handler keeps pointing at the dead looper.
	    		ConsoleAndroidGLSocialLib.Log_Major_Error("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread halted due to an error" + t.toString());
	    	}
    	}
}
