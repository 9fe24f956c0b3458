/*
 * Receives the result of the game request dialog opened by SendGameRequestTask and passes its
 * bundle and any error to ParseServerDialogResponse under the tag "sendGameRequestToFriends".
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.FacebookException;

final class SendGameRequestCallback implements com.facebook.widget.WebDialog.OnCompleteListener
{

    final SendGameRequestTask task;

    SendGameRequestCallback(SendGameRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error)
    {
        ParseServerDialogResponse(values, error, "sendGameRequestToFriends");
    }

}
