/*
 * Asks the Graph API for the current user's picture: a GET on me with fields=picture and the
 * stored access token, sent asynchronously. GetPictureCallback forwards the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetPictureTask implements Runnable
{
	public final void run()
	{
	    String access_token = FacebookAndroidGLSocialLib.getAccessToken();
	    Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);
		bundle.putString("fields", "picture");
		if(access_token!=null)
		{
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: GetPicture, access_token present");
		}
		
		Request.Callback callback = new GetPictureCallback(this);		
		Request request = new Request(Session.getActiveSession(), "me", bundle, HttpMethod.GET, callback);
		request.executeAsync();
	}
}
