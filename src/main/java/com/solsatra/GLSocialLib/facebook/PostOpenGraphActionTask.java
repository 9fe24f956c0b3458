/*
 * Publishes an Open Graph action for the current user in two passes, gated by a publish-permission
 * check. On the first pass, with nothing pending, it stores its arguments in the library's static
 * pending fields, marks PENDING_POST_OPENGRAPH and starts the check. On a later pass, the run that
 * matches pendingRun clears the mark and sends a POST under /me/ carrying the key and value.
 * PostOpenGraphActionCallback receives that reply. A missing session, or a different run while one
 * is pending, is reported through nativeOnFBFailWithError.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class PostOpenGraphActionTask implements Runnable
{
	/**
	 * key names the POST parameter and value is its content; actionType and objectId form the
	 * path.
	 */
	final String actionType, objectId, value, key;
	PostOpenGraphActionTask(String i_actionType, String i_objectId, String i_value, String i_key)
	{
		actionType = i_actionType;
		objectId = i_objectId;
		value = i_value;
		key = i_key;
	}
	public final void run()
	{
		// Without an active session, nothing is stored or sent, and the native side gets the
		// error.
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
		} else {
			// With nothing pending, the arguments are parked in static fields and the method
			// returns. The run that handlePendingAction made falls through and posts now.
			if (FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE) {
				// Store the request and ask for publish permission first
				ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
				FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_POST_OPENGRAPH;
				FacebookAndroidGLSocialLib.pendingOpenGraphAction = actionType;
				FacebookAndroidGLSocialLib.pendingOpenGraphObject = objectId;
				FacebookAndroidGLSocialLib.pendingOpenGraphValue = value;
				FacebookAndroidGLSocialLib.pendingOpenGraphKey = key;
				FacebookAndroidGLSocialLib.hasPublishPermission(true);
				return;
			}
			// Another publish call still waits for its permission check; it keeps its place.
			if (this != FacebookAndroidGLSocialLib.pendingRun) {
				FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Another publish action is pending");
				return;
			}
			// The mark is cleared before sending, so a later publish can start its own check even
			// if this request fails.
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
			String access_token = FacebookAndroidGLSocialLib.getAccessToken();
			Bundle bundle=new Bundle();
			bundle.putString("access_token", access_token);
			// The caller's key and value are sent as one POST parameter next to the token.
			bundle.putString(key, value);
			if(access_token!=null)
				ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: postOpenGraphAction, access_token present");
			// For example, actionType a and objectId b give /me/a:b; a null actionType gives
			// /me/b, and if both are null the path stays /me/.
			String path = "/me/";
			if (actionType!=null)
				path += actionType + ":";
			if (objectId!=null)
				path+=objectId;
			Request.Callback callback = new PostOpenGraphActionCallback(this);		
			Request request = new Request(Session.getActiveSession(), path, bundle, HttpMethod.POST, callback);
			request.executeAsync();
		}
	}
}
