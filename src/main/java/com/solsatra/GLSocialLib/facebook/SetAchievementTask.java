/*
 * Grants an achievement to the current user with a POST to me/achievements after publish
 * permission has been checked. A run with nothing pending stores the achievement in the shared
 * pendingAchievement and starts hasPublishPermission(true). A run while another action waits
 * fails. A run in which this instance is pendingRun clears the state and posts, and
 * SetAchievementCallback handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class SetAchievementTask implements Runnable {

    final String achievement;

    SetAchievementTask(String achievement){this.achievement = achievement;}

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final void run() {
        {
            final Session session = Session.getActiveSession();
            if (session == null) {
                nativeOnFBFailWithError("Active session null");
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
            } else {
                if (pendingAction == PendingAction.PENDING_NONE) {
                    // Remember the request until the publish permission has been checked
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
                    // PENDING_GOT_ACHIEVEMENT marks which action waits, because
                    // ResetAchievementTask stores into the same pendingAchievement field.
                    pendingAction = PendingAction.PENDING_GOT_ACHIEVEMENT;
                    pendingAchievement = achievement;
                    hasPublishPermission(true);
                } else if (this != pendingRun) {
                    // Another publish call still waits for its permission check; it keeps its place.
                    nativeOnFBFailWithError("Another publish action is pending");
                } else {
                    // Cleared before sending, so another publish call can begin while this post is
                    // in flight.
                    pendingAction = PendingAction.PENDING_NONE;
                    final Request.Callback callback = new SetAchievementCallback(this);

                    final String accessToken = getAccessToken();
                    Bundle params = new Bundle();
                    params.putString("access_token", accessToken);
                    params.putString("achievement", achievement);
                    new Request(Session.getActiveSession(), "me/achievements", params, HttpMethod.POST, callback).executeAsync();
                }
            }
        }
    }
}
