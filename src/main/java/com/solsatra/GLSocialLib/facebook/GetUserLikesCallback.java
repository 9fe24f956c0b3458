/*
 * Receives the reply to the likes query sent by GetUserLikesTask, logs it when present and passes
 * it to ParseServerResponse under the tag "getUserLikes".
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserLikesCallback implements Request.Callback {
    final GetUserLikesTask task;

    GetUserLikesCallback(GetUserLikesTask task){
        this.task = task;
    }

    @Override
    public final void onCompleted(Response response) {
        ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
        if (response != null) {
            ConsoleAndroidGLSocialLib
                    .Log_Info("FacebookAndroidGLSocialLib: Received Response = "
                            + response);
        }

        // A null response is still passed on; only the log line above is skipped for it.
        ParseServerResponse(response, "getUserLikes");
    }
}
