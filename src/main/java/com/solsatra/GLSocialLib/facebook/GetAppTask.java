package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Session;

final class GetAppTask implements Runnable
{	
	public final void run()
	{
		GetAppCallback callback=new GetAppCallback(this);
		// The path is appId alone: the active session's, which the library holds.
		Request request = Request.newGraphPathRequest(Session.getActiveSession(), FacebookAndroidGLSocialLib.appId, callback);
		request.executeAsync();
	}
}
