// Stand-in for the Facebook SDK 3 (com.facebook.Session): the user's login to Facebook. There is no
// Facebook here: a login opens the session at once with a token made then, and a request for more
// permissions grants them at once (reported as OPENED_TOKEN_UPDATED). Callbacks are told at once.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Session {
    public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;
    private static final long TOKEN_LIFE_MS = 60L * 24 * 60 * 60 * 1000;
    private static final String SAVE_KEY = "com.facebook.Session.";
    private static Session activeSession;

    private final String applicationId;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private SessionState state = SessionState.CREATED;
    private String accessToken;
    private Date expirationDate;
    private List<String> permissions = new ArrayList<String>();

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    // No token cache is kept apart from the saved instance state (saveSession/restoreSession).
    public Session(Context context, String applicationId, Object tokenCachingStrategy, boolean loadTokensFromCache) {
        this.applicationId = applicationId;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /**
     * With allowLoginUI false this stub still makes the new session active and returns it
     * unopened. The SDK's openActiveSession opens a session whose token was loaded from the cache;
     * when there is none and allowLoginUI is false, it returns null and leaves the active session
     * as it was.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Builder(activity).build();
        setActiveSession(session);
        if (allowLoginUI) {
            session.openForRead(new OpenRequest(activity).setCallback(callback));
        }
        return session;
    }

    public static void saveSession(Session session, Bundle bundle) {
        if (session != null && session.accessToken != null) {
            bundle.putString(SAVE_KEY + "appId", session.applicationId);
            bundle.putString(SAVE_KEY + "token", session.accessToken);
            bundle.putLong(SAVE_KEY + "expires", session.expirationDate.getTime());
            bundle.putStringArrayList(SAVE_KEY + "permissions", new ArrayList<String>(session.permissions));
        }
    }

    // A saved token comes back loaded but not open: the caller opens it (open(AccessToken, ...)).
    public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle) {
        if (bundle == null || bundle.getString(SAVE_KEY + "token") == null) {
            return null;
        }
        Session session = new Session(context, bundle.getString(SAVE_KEY + "appId"), null, false);
        session.accessToken = bundle.getString(SAVE_KEY + "token");
        session.expirationDate = new Date(bundle.getLong(SAVE_KEY + "expires"));
        session.permissions = bundle.getStringArrayList(SAVE_KEY + "permissions");
        session.state = SessionState.CREATED_TOKEN_LOADED;
        session.addCallback(callback);
        return session;
    }

    public final void open(AccessToken token, StatusCallback callback) {
        addCallback(callback);
        setToken(token.token, token.expires, token.permissions, SessionState.OPENED);
    }

    /**
     * This stub checks no state, so calling it on a session that is open or closed replaces the
     * token and reports OPENED again. The SDK throws UnsupportedOperationException when the
     * session is already open, and opens a CREATED_TOKEN_LOADED session with its loaded token
     * rather than a new one.
     */
    public final void openForRead(OpenRequest request) {
        addCallback(request.callback);
        setToken(UUID.randomUUID().toString(), new Date(System.currentTimeMillis() + TOKEN_LIFE_MS),
                request.permissions, SessionState.OPENED);
    }

    /**
     * The SDK throws UnsupportedOperationException when the session is not open; this stub checks
     * nothing. On a created or closed session it still sets a new token with the permissions and
     * reports OPENED_TOKEN_UPDATED.
     */
    public final void requestNewPublishPermissions(NewPermissionsRequest request) {
        List<String> granted = new ArrayList<String>(permissions);
        granted.removeAll(request.permissions);
        granted.addAll(request.permissions);
        setToken(UUID.randomUUID().toString(), new Date(System.currentTimeMillis() + TOKEN_LIFE_MS),
                granted, SessionState.OPENED_TOKEN_UPDATED);
    }

    public final void closeAndClearTokenInformation() {
        setToken(null, null, null, SessionState.CLOSED);
    }

    private void setToken(String token, Date expires, List<String> granted, SessionState newState) {
        accessToken = token;
        expirationDate = expires;
        permissions = granted == null ? new ArrayList<String>() : new ArrayList<String>(granted);
        state = newState;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, newState, null);
        }
    }

    public final void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    // Logins end at once, so no activity result is awaited.
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public final SessionState getState() {
        return state;
    }

    public final boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public final boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final Date getExpirationDate() {
        return expirationDate;
    }

    public final List<String> getPermissions() {
        return new ArrayList<String>(permissions);
    }

    public final String getApplicationId() {
        return applicationId;
    }

    // The application id comes from the manifest's meta-data "com.facebook.sdk.ApplicationId".
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Session build() {
            String applicationId = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    applicationId = info.metaData.getString("com.facebook.sdk.ApplicationId");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // the running package always exists
            }
            return new Session(context, applicationId, null, false);
        }
    }

    public static final class OpenRequest {
        StatusCallback callback;
        List<String> permissions;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setLoginBehavior(SessionLoginBehavior behavior) {
            return this;
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }
    }

    public static final class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }
    }
}
