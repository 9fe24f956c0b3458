/*
 * Queries the Graph path me/permissions for the active session with the token from getAccessToken,
 * and leaves the reply to CheckPermissionsCallback. Without an active session no request is sent,
 * and the failure is reported through nativeOnFBFailWithError instead.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class CheckPermissionsTask implements Runnable {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final void run() {
        {
            final Session session = Session.getActiveSession();
            if (session == null) {
                nativeOnFBFailWithError("Active session null");
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
            } else {
                final Request.Callback callback = new CheckPermissionsCallback(this);
                final String accessToken = getAccessToken();

                Bundle params = new Bundle();
                params.putString("access_token", accessToken);
                // executeAsync returns at once, so the outcome arrives later in the callback, not
                // here.
                new Request(Session.getActiveSession(), "me/permissions", params, HttpMethod.GET, callback).executeAsync();
            }
        }
    }
}
