/*
 * Fetches a scores list through the Graph API, either for a given user or, by default, for the
 * app. It sends an asynchronous GET with the stored access token, and GetScoresCallback receives
 * the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetScoresTask implements Runnable
{
	final String userId;
	GetScoresTask(String i_userId){
		userId = i_userId;
	}
	public final void run()
	{		
		GetScoresCallback callback = new GetScoresCallback(this);
		
		String path;
		// A null or empty userId falls back to the app's scores. For example, userId "42" gives
		// 42/scores, while "" gives appId followed by /scores.
		if(userId != null && !userId.isEmpty()){
			path = userId + "/scores";
		}
		else {
			// appId is the active session's, which the library holds.
			path = FacebookAndroidGLSocialLib.appId + "/scores";
		}
		
		String access_token = FacebookAndroidGLSocialLib.getAccessToken();
	    Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);

		Request request = new Request(Session.getActiveSession(), path,
			bundle, HttpMethod.GET,	callback);
		request.executeAsync();
	}
}
