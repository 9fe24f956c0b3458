/*
 * Publishes a link story to me/feed in two runs guarded by the shared pendingAction. The first
 * run, with nothing pending, copies all six fields into the shared pending fields and calls
 * hasPublishPermission(true). A run while another action is pending fails at once. A run by the
 * instance held in pendingRun clears the state and posts, and PostToWallCallback receives the
 * reply.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class PostToWallTask implements Runnable {

    /**
     * The six fields are fixed at construction, so the run that posts sends the same values the
     * first run copied into the pending fields.
     */
    final String message;
    final String link;
    final String title;
    final String pictureUrl;
    final String description;
    final String gameName;

    PostToWallTask(String message, String link, String title, String pictureUrl, String description, String gameName)
    {
        this.message = message;
        this.link = link;
        this.title = title;
        this.pictureUrl = pictureUrl;
        this.description = description;
        this.gameName = gameName;
    }


    @Override
    public final void run() {

        final Session session = Session.getActiveSession();
        if (session == null) {
            nativeOnFBFailWithError("Active session null");
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
        } else {
            // Only this branch writes the pending fields, and only while nothing is pending, so a
            // second caller cannot overwrite data that still waits for a permission check.
            if (pendingAction == PendingAction.PENDING_NONE) {
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
                pendingAction = PendingAction.PENDING_POST_TO_WALL_WITHOUT_DIALOG;
                pendingMessage = message;
                pendingLink = link;
                pendingTitle = title;
                pendingPictureUrl = pictureUrl;
                pendingDescription = description;
                pendingGameName = gameName;
                hasPublishPermission(true);
            } else if (this != pendingRun) {
                // Another publish call still waits for its permission check; it keeps its place.
                nativeOnFBFailWithError("Another publish action is pending");
            } else {
                // The slot is freed before the request is sent, so a new publish call can start
                // while this post is still in flight.
                pendingAction = PendingAction.PENDING_NONE;
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() msg: " + message);
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() link: " + link);
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() title: " + title);
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() pictureUrl: " + pictureUrl);
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() description: " + description);
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() gameName: " + gameName);
                Bundle parameters = new Bundle();
                // appId is the shared application id; title goes out as the Graph name parameter.
                parameters.putString("app_id", appId);
                parameters.putString("link", link);
                parameters.putString("name", title);
                parameters.putString("picture", pictureUrl);

                // An empty gameName falls back to a fixed caption; any other value, such as "Space
                // Run", becomes the caption itself.
                if (gameName.isEmpty())
                {
                    parameters.putString("caption", "by Solsatra");
                }
                else
                {
                    parameters.putString("caption", gameName);
                }

                parameters.putString("description", description);
                parameters.putString("message", message);

                final Request.Callback callback = new PostToWallCallback(this);
                new Request(session, "me/feed", parameters, HttpMethod.POST, callback)
                        .executeAsync();
            }
        }
    }
}
