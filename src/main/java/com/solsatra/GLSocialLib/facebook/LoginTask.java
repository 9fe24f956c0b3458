/*
 * Starts a read login on the Facebook session. It makes sure an active session exists and replaces
 * one that is already opened or closed, because such a session cannot be opened again. It then
 * opens the session with the library's permissions and statusCallback, which reports the outcome.
 * The context, activity and permissions all come from FacebookAndroidGLSocialLib.instance, so that
 * instance must be set before this runs.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class LoginTask implements Runnable
{	
	public final void run()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Login()");
		Session session = Session.getActiveSession();
				
		if (session == null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: m_session is null");
			// The session built here gets no statusCallback of its own; the callback is attached
			// through the OpenRequest below.
			session = new Session.Builder(FacebookAndroidGLSocialLib.instance.context).build();
			// appId is set only on this branch, when no session was active; GetAppTask and
			// GetScoresTask read it to build their paths.
			FacebookAndroidGLSocialLib.appId = session.getApplicationId();
			Session.setActiveSession(session);
		}
		
		if (session != null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: s_instance.m_session.state = " + session.getState());
			// The flag is raised before any open call is made, on every path past this point.
			FacebookAndroidGLSocialLib.loginRequested = true;
			// An already opened or closed session cannot be opened again, so build a fresh one
			if (session.isOpened() || session.isClosed())
			{
				ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: re-create a Session");
				session = new Session.Builder(FacebookAndroidGLSocialLib.instance.context).build();
				// The replacement session is registered with statusCallback directly, because the
				// old one is discarded.
				session.addCallback(FacebookAndroidGLSocialLib.statusCallback);
				Session.setActiveSession(session);
			}
			
			
			if (!session.isOpened() && !session.isClosed())
			{
				ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: permissions");
				Session.OpenRequest openRequest = new Session.OpenRequest(FacebookAndroidGLSocialLib.instance.activity);
				
				// This uses single sign-on through the installed Facebook app and falls back to a
				// web login dialog when that is not possible.
				openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
				ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: statusCallback");
				openRequest.setCallback(FacebookAndroidGLSocialLib.statusCallback);
				openRequest.setPermissions(FacebookAndroidGLSocialLib.instance.permissions);
				// The open runs asynchronously; its result arrives through statusCallback.
				session.openForRead(openRequest);
				ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: openForRead");
			}
			else {
				// This branch runs only if the session is opened or closed at this point.
				Session.openActiveSession(FacebookAndroidGLSocialLib.instance.activity, true,	FacebookAndroidGLSocialLib.statusCallback);
			}
			
		}
	}
}
