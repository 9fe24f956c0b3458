/*
 * Receives the reply to the current user's picture request, logs it when not null, and forwards it
 * to ParseServerResponse under the tag getPicture.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetPictureCallback implements Request.Callback
{
	final GetPictureTask task;
	GetPictureCallback(GetPictureTask i_task)
	{task=i_task;
	}
	public final void onCompleted(Response response)
	{
	   	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
    	if(response != null)
    	{ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
    	}    	
        // The tag starts with a lower-case g, unlike GetApp or GetFriends, so the parser has to
        // match this exact spelling.
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "getPicture");
	}
}
