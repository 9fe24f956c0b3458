/*
 * Passes the outcome of a wall-post web dialog, its result bundle and any error, to
 * ParseServerDialogResponse under the tag "PostToWall".
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.FacebookException;

final class PostToWallDialogListener implements
com.facebook.widget.WebDialog.OnCompleteListener
{
    @Override
    public final void onComplete(Bundle values, FacebookException error)
    {
        ParseServerDialogResponse(values, error, "PostToWall");
    }
}
