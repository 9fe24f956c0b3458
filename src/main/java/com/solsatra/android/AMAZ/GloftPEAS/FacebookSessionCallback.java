/*
 * Reports Facebook session changes to native code as callback 1 with a JSON login flag. A pending
 * wall post, marked by Game.sessionOpened, is retried once on a token update. An opened session
 * reports success, and a failed login reports failure.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback
  implements Session.StatusCallback
{
  public final void call(Session session, SessionState state, Exception exception)
  {
    // The flag is cleared before posting, so later token updates do not repost.
    if ((Game.sessionOpened) && (state.equals(SessionState.OPENED_TOKEN_UPDATED)))
    {
      Game.sessionOpened = false;
      Game.facebookGLSocialLib_postToWall(null, null, null, null, null);
    }
    if (session.isOpened())
    {
      Game.nativeFacebookCallback(1, true, "{\"login\":true}");
      Game.loginInProgress = false;
      Game.setShouldClearOpenGL(true);
      return;
    }
    // Compares the enum's string name with the failed-login state.
    if (state.toString().equals("CLOSED_LOGIN_FAILED"))
    {
      Game.nativeFacebookCallback(1, false, "{\"login\":false}");
      return;
    }
    // Any other non-open state reports failure only while a login is pending, and only once.
    if (Game.loginInProgress)
    {
      Game.loginInProgress = false;
      Game.nativeFacebookCallback(1, false, "{\"login\":false}");
    }
  }
}
