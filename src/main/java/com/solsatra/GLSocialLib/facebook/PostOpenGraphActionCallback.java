/*
 * Receives the reply to the Open Graph POST, logs it when not null, and forwards it to
 * ParseServerResponse under the tag postOpenGraphAction.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class PostOpenGraphActionCallback implements Request.Callback
{	final PostOpenGraphActionTask task;
	PostOpenGraphActionCallback(PostOpenGraphActionTask i_task)
	{task=i_task;
	}
	public final void onCompleted(Response response)
	{
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
		if (response!=null)
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "postOpenGraphAction");
	}
}
