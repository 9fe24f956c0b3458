/*
 * Runs a Graph /me request asynchronously on the active session; GetMyInfoCallback receives the
 * reply.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Session;

final class GetMyInfoTask implements Runnable
{	
	public final void run()
	{
		GetMyInfoCallback callback=new GetMyInfoCallback(this);
		Request request = Request.newMeRequest(Session.getActiveSession(), callback);
		request.executeAsync();
	}
}
