/*
 * Receives the answer to a scores request and passes it to the shared parser, which calls the
 * engine back with the data or an error.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetScoresCallback implements Request.Callback
{
	final GetScoresTask task;
	GetScoresCallback(GetScoresTask i_task)
	{task=i_task;
	}
	/**
	 * Logs and forwards the response, null included, to the shared parser tagged "GetScores".
	 */
	public final void onCompleted(Response response)
	{
	   	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
	 	// The response is logged only when present, but ParseServerResponse still receives a null
	 	// and reports it as a failure.
	 	if(response != null)
	    {ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
	    }    	
	    FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetScores");
	}
}
