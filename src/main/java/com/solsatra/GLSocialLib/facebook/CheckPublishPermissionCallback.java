/*
 * Decides what follows a publish permission check. When the permission list in the response
 * contains publish_actions, the stored pending action is carried out through handlePendingAction.
 * Otherwise the first check asks the user for publish permissions through the active session. A
 * later check gives up, reports that the dialog did not complete and clears pendingAction.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class CheckPublishPermissionCallback implements Request.Callback{

    final CheckPublishPermissionTask task;

    CheckPublishPermissionCallback(CheckPublishPermissionTask task){
        this.task = task;
    }

    @Override
    public final void onCompleted(Response response)
    {
        ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
        if (response != null) {
            ConsoleAndroidGLSocialLib
            .Log_Info("FacebookAndroidGLSocialLib: Received Response = "
                    + response);
        }
        if (searchPermissionFromResponse(response, "publish_actions"))
        {
            ConsoleAndroidGLSocialLib
            .Log_Info("FacebookAndroidGLSocialLib: yes => call the pending request");
            handlePendingAction();
        }
        else
        {
            // isFirstTime is copied from the CheckPublishPermissionTask that sent the query, so a
            // check created with false never asks the user for permissions.
            if (this.task.isFirstTime)
            {
                ConsoleAndroidGLSocialLib
                .Log_Info("FacebookAndroidGLSocialLib: if isFirstTime = true => request publish permission");
                Session session = Session.getActiveSession();
                Session.NewPermissionsRequest PermissionRequest = new Session.NewPermissionsRequest(
                        instance.activity, publishPermissions);
                session.requestNewPublishPermissions(PermissionRequest);
            }
            else
            {
                ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: else => error");
                nativeOnFBDialogDidNotComplete();
                // Resetting to PENDING_NONE lets the next publish task store its own data instead
                // of being turned away as "Another publish action is pending".
                pendingAction = PendingAction.PENDING_NONE;
            }
        }
    }

}
