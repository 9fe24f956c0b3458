/*
 * Receives the reply to a friends-list Graph request, logs the raw response when present and
 * forwards it to ParseServerResponse under the tag GetFriends; the parser works from the raw
 * Response only.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import java.util.List;

final class GetFriendsCallback implements Request.GraphUserListCallback
{
	/**
	 * The task that issued the request; it is stored here but not read in this class.
	 */
	final GetFriendsTask task;
	GetFriendsCallback(GetFriendsTask i_task)
	{task=i_task;
	}
	public final void onCompleted(List<GraphUser> users, Response response)
	{
    	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
    	if(response != null)
    	{ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
    	}
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriends");
	}
}
