/*
 * Starts a publish permission check by querying me/permissions for the active session.
 * CheckPublishPermissionCallback reads the reply and either runs the pending action or asks for
 * the permission. The flag given at construction travels with the task to that callback.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class CheckPublishPermissionTask implements Runnable{

    /**
     * Read by CheckPublishPermissionCallback when publish_actions is missing from the reply, to
     * choose between asking for the permission and giving up.
     */
    final boolean isFirstTime;

    CheckPublishPermissionTask(boolean isFirstTime){this.isFirstTime = isFirstTime;}

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final void run()
    {
        final Session session = Session.getActiveSession();
        if (session == null)
        {
            // With no session the pending action can never run. Besides the error, this reports an
            // incomplete dialog and clears pendingAction, the same end the callback reaches when a
            // later check fails.
            nativeOnFBFailWithError("Active session null");
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
            nativeOnFBDialogDidNotComplete();
            pendingAction = PendingAction.PENDING_NONE;
        }
        else
        {
            final Request.Callback callback = new CheckPublishPermissionCallback(this);
            final String accessToken = getAccessToken();

            Bundle params = new Bundle();
            params.putString("access_token", accessToken);
            new Request(Session.getActiveSession(), "me/permissions", params, HttpMethod.GET, callback).executeAsync();
        }
    }

}
