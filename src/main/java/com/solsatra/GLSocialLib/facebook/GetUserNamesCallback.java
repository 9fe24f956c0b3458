/*
 * Receives the reply to the multi-user name request, logs it when not null, and forwards it to
 * ParseServerResponse under the tag GetUserNames.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserNamesCallback implements Request.Callback
{
	final GetUserNamesTask task;
	GetUserNamesCallback(GetUserNamesTask i_task)
	{task=i_task;
	}
	public final void onCompleted(Response response)
	{
	   	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
    	if(response != null)
    	{ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
    	}    	
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetUserNames");
	}
}
