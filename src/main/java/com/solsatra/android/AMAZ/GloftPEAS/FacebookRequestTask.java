/*
 * Shows the app-request dialog for the engine and reports back, under a fixed id, whether the
 * request went out.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

final class FacebookRequestTask
  implements Runnable, WebDialog.OnCompleteListener
{
  final String message;
  final String recipients;
  final String title;

  FacebookRequestTask(String message, String recipients, String title)
  {
    this.message = message;
    this.recipients = recipients;
    this.title = title;
  }

  public final void run()
  {
    // Opens the requests dialog that sends an app request to the given recipients.
    Bundle params = new Bundle();
    params.putString("message", this.message);
    params.putString("to", this.recipients);
    params.putString("title", this.title);
    // The dialog builder throws on a missing or closed session, so that fails the request here.
    Session session = Session.getActiveSession();
    if (session == null || !session.isOpened())
    {
      // The missing-session failure goes through the same onComplete path as a dialog error, so
      // the engine hears about it exactly once.
      onComplete(null, new FacebookException("Session is not open"));
      return;
    }
    // This task is its own listener, so onComplete reports how the dialog closed.
    new WebDialog.RequestsDialogBuilder(Game.activity, session, params).setOnCompleteListener(this).build().show();
  }

  /**
   * values is never read: a fixed JSON text replaces the dialog's answer, and only whether error
   * is null decides the result.
   */
  public final void onComplete(Bundle values, FacebookException error)
  {
    // Reported under id 2, as FacebookSessionCallback reports the login under id 1.
    if (error == null)
      Game.nativeFacebookCallback(2, true, "{\"request\":true}");
    else
      Game.nativeFacebookCallback(2, false, "{\"request\":false}");
  }
}
