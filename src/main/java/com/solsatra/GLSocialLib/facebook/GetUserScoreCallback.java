/*
 * Receives the reply to a single user's score request, logs it when not null, and forwards it to
 * ParseServerResponse under the tag getUserScore.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserScoreCallback implements Request.Callback
{
	final GetUserScoreTask task;
	GetUserScoreCallback(GetUserScoreTask i_task)
	{task=i_task;
	}
	public final void onCompleted(Response response)
	{
	   	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
	 	if(response != null)
	    {ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
	    }    	
	    FacebookAndroidGLSocialLib.ParseServerResponse(response, "getUserScore");
	}
}
