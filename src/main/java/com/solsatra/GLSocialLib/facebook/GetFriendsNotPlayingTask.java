/*
 * Sends a fixed FQL query for the uids of the current user's friends who do not use the app, as an
 * asynchronous GET to /fql; GetFriendsNotPlayingCallback forwards the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetFriendsNotPlayingTask implements Runnable
{	
	public final void run()
	{
	    String access_token = FacebookAndroidGLSocialLib.getAccessToken();
	    Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);
		// is_app_user = 0 is the opposite filter to the one in GetFriendsInGameTask.
		bundle.putString("q", "SELECT uid FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user = 0");
		if(access_token!=null)
		{
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: GetFriendsNotPlaying, access_token present");
		}
		
		Request.Callback callback = new GetFriendsNotPlayingCallback(this);		
		Request request = new Request(Session.getActiveSession(), "/fql", bundle, HttpMethod.GET, callback);
		request.executeAsync();
	}
}
