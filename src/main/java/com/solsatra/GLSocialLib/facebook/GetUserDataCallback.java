/*
 * Receives the reply to the multi-user data request, logs it when not null, and forwards it to
 * ParseServerResponse under the tag GetUserData.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserDataCallback implements Request.Callback
{
	final GetUserDataTask task;
	GetUserDataCallback(GetUserDataTask i_task)
	{task=i_task;
	}
	public final void onCompleted(Response response)
	{
	   	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
    	if(response != null)
    	{ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
    	}    	
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetUserData");
	}
}
