/*
 * Forwards the reply to the /me request to ParseServerResponse under the tag GetMyInfo; unlike the
 * other callbacks, it logs nothing first.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class GetMyInfoCallback implements Request.GraphUserCallback
{	final GetMyInfoTask task;
	GetMyInfoCallback(GetMyInfoTask i_task)
	{task=i_task;
	}
	public final void onCompleted(GraphUser user, Response response)
	{
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetMyInfo");
	}
}
