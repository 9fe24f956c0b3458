/*
 * Receives the reply to the FQL friends query built by GetFriendsDataTask, logs it when not null,
 * and forwards it to ParseServerResponse under the tag GetFriendsData.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetFriendsDataCallback implements Request.Callback
{
	final GetFriendsDataTask task;
	GetFriendsDataCallback(GetFriendsDataTask i_task)
	{task=i_task;
	}
	public final void onCompleted(Response response)
	{
	   	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
    	if(response != null)
    	{ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
    	}    	
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriendsData");
	}
}
