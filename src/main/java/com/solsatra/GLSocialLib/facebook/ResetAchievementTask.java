/*
 * Removes an achievement from the current user with a DELETE to me/achievements, but only after a
 * publish permission check. The first run with nothing pending stores the achievement in
 * pendingAchievement and starts hasPublishPermission(true). The deletion happens on a run in which
 * this instance is pendingRun, and ResetAchievementCallback handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class ResetAchievementTask implements Runnable {

    final String achievement;

    ResetAchievementTask(String achievement){this.achievement = achievement;}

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
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
                    // PENDING_RESET_ACHIEVEMENT records which kind of action waits, because
                    // SetAchievementTask stores into the same pendingAchievement field.
                    pendingAction = PendingAction.PENDING_RESET_ACHIEVEMENT;
                    pendingAchievement = achievement;
                    hasPublishPermission(true);
                } else if (this != pendingRun) {
                    // Another publish call still waits for its permission check; it keeps its place.
                    nativeOnFBFailWithError("Another publish action is pending");
                } else {
                    // Freed before the request goes out, so the slot is open again while the
                    // deletion is in flight.
                    pendingAction = PendingAction.PENDING_NONE;
                    final Request.Callback callback = new ResetAchievementCallback(this);
                    final String accessToken = getAccessToken();
                    Bundle params = new Bundle();
                    params.putString("access_token", accessToken);
                    // The DELETE carries both the access token and the achievement as request
                    // parameters.
                    params.putString("achievement", achievement);
                    new Request(session, "me/achievements", params, HttpMethod.DELETE, callback).executeAsync();
                }
            }
        }
    }

}
