/*
 * Forwards each Facebook session state change, with any error, unchanged to
 * FacebookAndroidGLSocialLib.onSessionStateChange.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback
{
	@Override
	public final void call(final Session session, final SessionState sessionState, final Exception e) {
        FacebookAndroidGLSocialLib.onSessionStateChange(session, sessionState, e);
    }
}
