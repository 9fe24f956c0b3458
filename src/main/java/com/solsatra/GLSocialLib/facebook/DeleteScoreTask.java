/*
 * Deletes the user's scores with a DELETE request on me/scores, using the pendingAction and
 * pendingRun state shared in FacebookAndroidGLSocialLib. A run with nothing pending marks a delete
 * as pending and starts the publish-permission check. A later run of this task, once it is the
 * stored pendingRun, clears that mark and sends the request, whose reply goes to
 * DeleteScoreCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class DeleteScoreTask implements Runnable
{
	@Override
	public final void run() {
        // Without an active session no request is built, and the native side is told of the
        // failure.
        if (Session.getActiveSession() == null) {
        	FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
        }
        else if (FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE) {
            // Ask for publish permission first; the delete runs once it is granted
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
            FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_DELETE_SCORE;
            FacebookAndroidGLSocialLib.hasPublishPermission(true);
        }
        else if (this != FacebookAndroidGLSocialLib.pendingRun) {
            // Another publish call still waits for its permission check; it keeps its place.
            FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Another publish action is pending");
        }
        else {
            // The flag is cleared before sending, so the next publish call can start its own
            // permission check while this request is still in flight.
            FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
            final DeleteScoreCallback callback = new DeleteScoreCallback(this);
            final String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
            final Bundle parameters = new Bundle();
            parameters.putString("access_token", accessToken);
            final Request request = new Request(Session.getActiveSession(), "me/scores", parameters, HttpMethod.DELETE, callback);
            request.executeAsync();
        }
	}
}
