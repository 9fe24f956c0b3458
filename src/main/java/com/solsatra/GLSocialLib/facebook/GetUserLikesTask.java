/*
 * Fetches the pages a user has liked. With an active session it sends a GET to <userId>/likes with
 * the access token and a fixed field list, and GetUserLikesCallback handles the reply. Without a
 * session it only reports an error.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserLikesTask implements Runnable {

    final String userId;

    GetUserLikesTask(String userId){this.userId = userId;}

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final void run() {
        final Session session = Session.getActiveSession();
        if (session == null) {
            nativeOnFBFailWithError("Active session null");
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on getUserLikes: Active session null");
        } else {
            final Request.Callback callback = new GetUserLikesCallback(this);

            // userId is used as given, with no "me" fallback; for example, "12345" yields
            // "12345/likes".
            String fullQuery = userId + "/likes";

            final String accessToken = getAccessToken();

            Bundle params = new Bundle();
            params.putString("access_token", accessToken);
            // The fields parameter limits each returned page to the listed properties.
            params.putString("fields", "can_post,created_time,cover,description,id,link,name,talking_about_count,website,category");
            new Request(session, fullQuery, params, HttpMethod.GET, callback)
                    .executeAsync();
        }

    }

}
