/*
 * Ends the Facebook login. It marks the library as logged out, closes the active session and
 * clears its stored token if the session is still open, then reports success. When no session
 * exists it reports an error instead.
 */
package com.solsatra.GLSocialLib.facebook;

import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;

import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class LogoutTask implements Runnable {

    @Override
    public final void run()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Logout()");
        // The flag is set before the session check, so it is true even when the logout reports an
        // error.
        FacebookAndroidGLSocialLib.loggedOut = true;

        final Session session = Session.getActiveSession();
        if (session != null)
        {
            if (!session.isClosed()) {
                session.closeAndClearTokenInformation();
            }
            nativeOnFBDataLoad("Logged out successfully");
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Logged out successfully");
        }
        else
        {
            nativeOnFBFailWithError("Active session null");
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
        }
    }
}
