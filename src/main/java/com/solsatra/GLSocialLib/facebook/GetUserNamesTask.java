/*
 * Fetches only id and name for the users in userIds with a single asynchronous Graph GET;
 * GetUserNamesCallback forwards the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserNamesTask implements Runnable
{
	final String userIds;
	GetUserNamesTask(String i_userIds)
	{userIds = i_userIds;
	}
	public final void run()
	{
	    String access_token = FacebookAndroidGLSocialLib.getAccessToken();
	    Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);
        // userIds is passed through as given.
        bundle.putString("ids", userIds);
        bundle.putString("fields", "id,name");
		if(access_token != null)
		{
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: GetUserNames, access_token present");
		}
		
		Request.Callback callback = new GetUserNamesCallback(this);		
		// The empty path with ids asks the Graph root for several objects in one call.
		Request request = new Request(Session.getActiveSession(), "", bundle, HttpMethod.GET, callback);
		request.executeAsync();		
	}
}
