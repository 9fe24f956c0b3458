/*
 * Uploads a photo with a message to me/photos once publish permission is known. A run finds one of
 * three states in the shared pendingAction. With nothing pending, it stores the message and bytes
 * and starts a permission check. With another task pending, it refuses. When this task is the
 * shared pendingRun, it clears the state and posts, and PostPhotoToWallCallback gets the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class PostPhotoToWallTask implements Runnable{

    final String message;
    final byte[] photo;

    PostPhotoToWallTask(String message, byte[] photo){
        this.message = message;
        this.photo = photo;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final void run() {

        final Session session = Session.getActiveSession();
        if (session == null) {
            nativeOnFBFailWithError("Active session null");
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
        } else {
            // Storing the data and calling hasPublishPermission(true) means no upload happens in
            // this run; the posting branch below is reached only on a later run in which this
            // instance is pendingRun.
            if (pendingAction == PendingAction.PENDING_NONE) {
                ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
                pendingAction = PendingAction.PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG;
                pendingMessage = message;
                pendingPhoto = photo;
                hasPublishPermission(true);
            } else if (this != pendingRun) {
                // Another publish call still waits for its permission check; it keeps its place.
                nativeOnFBFailWithError("Another publish action is pending");
            } else {
                // Cleared before posting, so the shared slot is free again while the upload is
                // still in flight.
                pendingAction = PendingAction.PENDING_NONE;

                if (this.message != null)
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLi: PostToWallWithoutDialog() msg: " + message);
                }
                // The bytes are decoded into a Bitmap for the picture parameter. A decode failure
                // yields null, which is only logged and still placed in the bundle.
                Bitmap bitmap = BitmapFactory.decodeByteArray(this.photo, 0,
                        this.photo.length);
                if (bitmap == null)
                    ConsoleAndroidGLSocialLib
                            .Log_Debug("FacebookAndroidGLSocialLib: Bitmap is nil");
                Bundle parameters = new Bundle();
                parameters.putParcelable("picture", bitmap);
                parameters.putString("message", this.message);

                final Request.Callback callback = new PostPhotoToWallCallback(this);

                new Request(session, "me/photos", parameters, HttpMethod.POST, callback)
                        .executeAsync();
            }
        }
    }

}
