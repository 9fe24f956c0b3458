/*
 * Fetches the scores of one user through the Graph API, defaulting to the current user. It sends
 * an asynchronous GET with the stored access token, and GetUserScoreCallback receives the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetUserScoreTask implements Runnable
{
	final String userId;
	GetUserScoreTask(String i_userId){
		userId = i_userId;
	}
	public final void run()
	{		
		GetUserScoreCallback callback = new GetUserScoreCallback(this);
		
		// The default is the current user; a non-empty userId such as "42" replaces it with
		// 42/scores.
		String path =  "me/scores";
		if(userId != null && !userId.isEmpty()){
			path = userId + "/scores";
		}
		
		String access_token = FacebookAndroidGLSocialLib.getAccessToken();
	    Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);

		Request request = new Request(Session.getActiveSession(), path,
			bundle, HttpMethod.GET,	callback);
		request.executeAsync();
	}
}
