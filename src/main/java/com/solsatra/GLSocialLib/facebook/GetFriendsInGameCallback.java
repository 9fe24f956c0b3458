/*
 * Receives the reply to the FQL query for friends who use the app, logs it when not null, and
 * forwards it to ParseServerResponse under the tag GetFriendsInGame.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetFriendsInGameCallback implements Request.Callback
{
	final GetFriendsInGameTask task;
	GetFriendsInGameCallback(GetFriendsInGameTask i_task)
	{task=i_task;
	}
	public final void onCompleted(Response response)
	{
	   	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
    	if(response != null)
    	{ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
    	}    	
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriendsInGame");
	}
}
