/*
 * Opens a requests web dialog that invites the given recipient with a message, using the shared
 * activity and appId. SendGameRequestCallback receives the outcome. With no session, or a session
 * that is not open, no dialog is built and the run ends after an error report.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import android.os.Bundle;

import com.facebook.Session;

final class SendGameRequestTask implements Runnable{

    final String message;
    final String recipient;

    SendGameRequestTask(String message, String recipient){
        this.message = message;
        this.recipient = recipient;
    }

    @Override
    public final void run()
    {
        // The dialog builder throws on a missing or closed session; like the other tasks, this
        // reports it instead.
        final Session session = Session.getActiveSession();
        if (session == null || !session.isOpened()) {
            // The error text separates the two failures: no session at all, or a session that
            // exists but is not open.
            nativeOnFBFailWithError(session == null ? "Active session null" : "Session is not open");
            return;
        }
        Bundle params = new Bundle();
        params.putString("app_id", appId);
        params.putString("message", this.message);
        // recipient goes unchanged into the dialog's to parameter, next to the message and the
        // shared appId.
        params.putString("to", this.recipient);

        com.facebook.widget.WebDialog.OnCompleteListener listener = new SendGameRequestCallback(this);

        com.facebook.widget.WebDialog dialog = new com.facebook.widget.WebDialog.RequestsDialogBuilder(
                instance.activity, session, params)
        .setOnCompleteListener(listener)
        .build();

        dialog.show();
    }
}
