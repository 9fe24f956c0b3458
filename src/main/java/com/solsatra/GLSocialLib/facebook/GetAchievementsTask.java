/*
 * Builds the Graph path <user>/achievements, where user falls back to "me", and sends it as a GET
 * with the access token. GetAchievementsCallback receives the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetAchievementsTask implements Runnable {

    final String userId;

    GetAchievementsTask(String userId){this.userId = userId;}

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final void run() {
        final Request.Callback callback = new GetAchievementsCallback(this);
        final String accessToken = getAccessToken();

        // Without a user id the achievements of the current user are queried
        String user = "me"; 

        // Both null and the empty string keep "me"; for example, userId "12345" gives the path
        // "12345/achievements".
        if (null != userId && !userId.isEmpty()){
            user = userId;
        }
        
        String fullQuery = user + "/achievements";

        Bundle params = new Bundle();
        params.putString("access_token", accessToken);
        
        new Request(Session.getActiveSession(), fullQuery, params, HttpMethod.GET, callback).executeAsync();
    }

}
