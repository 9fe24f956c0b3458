/*
 * Fetches id, name, picture and gender for the users in userIds with a single asynchronous Graph
 * GET; GetUserDataCallback forwards the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserDataTask implements Runnable
{
	final String userIds;
	GetUserDataTask(String i_userIds)
	{userIds = i_userIds;
	}
	public final void run()
	{
	    String access_token = FacebookAndroidGLSocialLib.getAccessToken();
	    Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);
        // userIds goes into the ids parameter unchanged.
        bundle.putString("ids", userIds);
		bundle.putString("fields", "id,name,picture,gender");
        if(access_token != null)
		{
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: GetUserData, access_token present");
		}
		
		Request.Callback callback = new GetUserDataCallback(this);		
		// The empty path sends the request to the Graph root, where the ids parameter selects the
		// objects.
		Request request = new Request(Session.getActiveSession(), "", bundle, HttpMethod.GET, callback);
		request.executeAsync();		
	}
}
