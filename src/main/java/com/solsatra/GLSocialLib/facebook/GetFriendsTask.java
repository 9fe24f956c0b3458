/*
 * A Runnable posted by getFriends; run builds a callback bound to this task and starts the
 * request, returning before the answer arrives.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Session;

/**
 * Requests the current user's friends on the active session, asynchronously.
 */
final class GetFriendsTask implements Runnable
{	
	public final void run()
	{
		GetFriendsCallback callback=new GetFriendsCallback(this);
		Request request = Request.newMyFriendsRequest(Session.getActiveSession(), callback);
		request.executeAsync();
	}
}
