/*
 * Bridges the native game engine to the Facebook Android SDK. Static entry points wrap each call
 * in a Runnable task and send it to the background looper or the UI thread, and the SDK's answers
 * become one of three native callbacks. All state is static and shared by the tasks: the current
 * instance, the session callback, the login flags and the fields of one pending publish action.
 * The constructor must run before any entry point, because it sets instance and starts the looper
 * thread whose handler request posts to.
 */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's way to Facebook. Each public static entry runs one task: requests on
 * LooperThread.handler, login, logout and dialogs on the UI thread. Every answer reaches the
 * engine through nativeOnFBDataLoad, nativeOnFBFailWithError or nativeOnFBDialogDidNotComplete.
 * A publish task runs twice: the first pass stores its values in the pending fields and checks
 * the publish permission; once it is there, handlePendingAction runs the task again and it sends.
 */
public final class FacebookAndroidGLSocialLib {

    /**
     * One slot for the publish task waiting on permission, so only one can wait at a time and a
     * newer one overwrites the pending fields.
     */
    enum PendingAction {
        PENDING_NONE, PENDING_GOT_ACHIEVEMENT, PENDING_RESET_ACHIEVEMENT, PENDING_DELETE_SCORE,
        PENDING_POST_TO_WALL_WITHOUT_DIALOG, PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG, PENDING_POST_OPENGRAPH
    }

    /**
     * Set by the constructor and dereferenced by onUiThread and onActivityResult, so both need a
     * constructed library.
     */
    static FacebookAndroidGLSocialLib instance;
    /**
     * Read from the active session at construction, and left null when no session exists then.
     */
    static String appId;
    /**
     * The permissions a publish task needs; onSessionStateChange checks that the session holds all
     * of them before it reruns the pending action.
     */
    static final List<String> publishPermissions = Arrays.asList("publish_actions");
    static final Session.StatusCallback statusCallback = new SessionStatusCallback();
    /**
     * True while a login's outcome is still to be reported; onSessionStateChange clears it on the
     * first open or close.
     */
    static boolean loginRequested;
    /**
     * Marks a close caused by logging out, so onSessionStateChange reports no failure for it; a
     * later successful login clears it.
     */
    static boolean loggedOut;
    /**
     * Starts at PENDING_NONE; any other value makes an OPENED_TOKEN_UPDATED state count as the
     * answer to a permission request.
     */
    static PendingAction pendingAction = PendingAction.PENDING_NONE;
    // The task that handlePendingAction made: while an action is pending, only it may send.
    static Runnable pendingRun;
    /**
     * These arguments are saved by a publish task's first pass and read back by
     * handlePendingAction, which rebuilds the same task from them.
     */
    static String pendingAchievement;
    /**
     * pendingMessage serves both the wall post and the photo post.
     */
    static String pendingMessage, pendingLink, pendingTitle, pendingPictureUrl, pendingDescription, pendingGameName;
    static byte[] pendingPhoto;
    static String pendingOpenGraphAction, pendingOpenGraphObject, pendingOpenGraphValue, pendingOpenGraphKey;

    final Activity activity;
    final Context context;
    // Read permissions asked at login: the likes that getUserLikes reads.
    final List<String> permissions = Arrays.asList("user_likes");

    public FacebookAndroidGLSocialLib(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // The last library constructed wins, and the static entries always use it.
        instance = this;
        // Game makes the active session, with its app id, before it makes the library.
        if (Session.getActiveSession() != null)
            appId = Session.getActiveSession().getApplicationId();
        // The request thread starts only once per process, and later instances reuse its handler.
        if (LooperThread.handler == null) {
            new LooperThread().start();
            // The entries post on the handler, which exists once the thread has prepared its looper.
            while (LooperThread.handler == null) {
                // Yields on each turn with no timeout, so construction blocks until the handler
                // appears.
                Thread.yield();
            }
        }
    }

    public static native void nativeInit();

    /**
     * Receives the raw JSON of a successful request, a dialog's values as JSON, or the text
     * "Logged in successfully".
     */
    static native void nativeOnFBDataLoad(String data);

    /**
     * Receives the SDK's error message, or a fixed text when there is no response or no exception.
     */
    static native void nativeOnFBFailWithError(String error);

    /**
     * ParseServerDialogResponse calls this when a dialog closes with no values and no error.
     */
    static native void nativeOnFBDialogDidNotComplete();

    /**
     * A Handler runs its tasks one at a time in posting order, so requests start in call order;
     * their asynchronous answers may still come back in any order.
     */
    private static void request(Runnable task) {
        LooperThread.handler.post(task);
    }

    /**
     * LoginTask, LogoutTask and SendGameRequestTask run here, on the activity's main thread;
     * instance must be set.
     */
    private static void onUiThread(Runnable task) {
        instance.activity.runOnUiThread(task);
    }

    public static void login() { onUiThread(new LoginTask()); }

    public static void logout() { onUiThread(new LogoutTask()); }

    public static void getFriends() { request(new GetFriendsTask()); }

    public static void getFriendsData(boolean allFriends, boolean appUsersOnly, int limit, int offset) {
        request(new GetFriendsDataTask(allFriends, appUsersOnly, limit, offset));
    }

    public static void getFriendsInGame() { request(new GetFriendsInGameTask()); }

    public static void getFriendsNotPlaying() { request(new GetFriendsNotPlayingTask()); }

    public static void getMyInfo() { request(new GetMyInfoTask()); }

    public static void getPicture() { request(new GetPictureTask()); }

    public static void getScores(String userId) { request(new GetScoresTask(userId)); }

    public static void getUserScore(String userId) { request(new GetUserScoreTask(userId)); }

    public static void deleteScore() { request(new DeleteScoreTask()); }

    public static void getUserData(String userIds) { request(new GetUserDataTask(userIds)); }

    public static void getUserNames(String userIds) { request(new GetUserNamesTask(userIds)); }

    public static void getUserLikes(String userId) { request(new GetUserLikesTask(userId)); }

    public static void getAchievements(String userId) { request(new GetAchievementsTask(userId)); }

    public static void setAchievement(String achievement) { request(new SetAchievementTask(achievement)); }

    public static void resetAchievement(String achievement) { request(new ResetAchievementTask(achievement)); }

    public static void postToWall(String message, String link, String title, String pictureUrl, String description,
            String gameName) {
        request(new PostToWallTask(message, link, title, pictureUrl, description, gameName));
    }

    public static void postPhotoToWall(String message, byte[] photo) { request(new PostPhotoToWallTask(message, photo)); }

    public static void postOpenGraphAction(String actionType, String objectId, String value, String key) {
        request(new PostOpenGraphActionTask(actionType, objectId, value, key));
    }

    public static void sendGameRequest(String message, String recipient) {
        onUiThread(new SendGameRequestTask(message, recipient));
    }

    public static void checkPermissions() { request(new CheckPermissionsTask()); }

    public static void getApp() { request(new GetAppTask()); }

    /**
     * Returns null when no session is active, otherwise whatever token the session holds.
     */
    static String getAccessToken() {
        Session session = Session.getActiveSession();
        return session != null ? session.getAccessToken() : null;
    }

    /**
     * isFirstTime is false for the recheck that onSessionStateChange makes after a token update
     * that lacked the publish permission.
     */
    static void hasPublishPermission(boolean isFirstTime) {
        request(new CheckPublishPermissionTask(isFirstTime));
    }

    /**
     * Posts a new task built from the pending fields, so the rerun sees the same arguments as the
     * first pass. pendingAction is left as it is, and PENDING_NONE posts nothing.
     */
    static void handlePendingAction() {
        switch (pendingAction) {
        case PENDING_GOT_ACHIEVEMENT: request(pendingRun = new SetAchievementTask(pendingAchievement)); break;
        case PENDING_RESET_ACHIEVEMENT: request(pendingRun = new ResetAchievementTask(pendingAchievement)); break;
        case PENDING_DELETE_SCORE: request(pendingRun = new DeleteScoreTask()); break;
        case PENDING_POST_TO_WALL_WITHOUT_DIALOG:
            request(pendingRun = new PostToWallTask(pendingMessage, pendingLink, pendingTitle, pendingPictureUrl,
                    pendingDescription, pendingGameName));
            break;
        case PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG: request(pendingRun = new PostPhotoToWallTask(pendingMessage, pendingPhoto)); break;
        case PENDING_POST_OPENGRAPH:
            request(pendingRun = new PostOpenGraphActionTask(pendingOpenGraphAction, pendingOpenGraphObject,
                    pendingOpenGraphValue, pendingOpenGraphKey));
            break;
        default: break;
        }
    }

    /** True when a "me/permissions" answer ({"data":[{"name":1,...}]}) grants the permission. */
    static boolean searchPermissionFromResponse(Response response, String permission) {
        // A missing or failed answer counts as not granted.
        if (response == null || response.getError() != null) {
            return false;
        }
        try {
            JSONArray data = new JSONObject(response.getRawResponse()).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // optInt gives 0 for a missing or non-numeric key, so only the value 1 grants. For
                // example, {"data":[{"publish_actions":1}]} returns true for "publish_actions",
                // while {"data":[{"user_likes":1}]} returns false.
                if (data.getJSONObject(i).optInt(permission) == 1) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // A malformed body is logged and then treated as not granted.
            ConsoleAndroidGLSocialLib.Log_Major_Error("FacebookAndroidGLSocialLib: bad permissions response " + e);
        }
        return false;
    }

    /**
     * Each call fires exactly one native callback. A null response or an SDK error goes to
     * nativeOnFBFailWithError, and anything else goes to nativeOnFBDataLoad; label only tags the
     * log lines.
     */
    static void ParseServerResponse(Response response, String label) {
        if (response == null) {
            ConsoleAndroidGLSocialLib.Log_Major_Error("FacebookAndroidGLSocialLib: " + label + ": no response");
            // In this case the engine gets the fixed text "Response null".
            nativeOnFBFailWithError("Response null");
        } else if (response.getError() != null) {
            ConsoleAndroidGLSocialLib.Log_Major_Error("FacebookAndroidGLSocialLib: " + label + ": " + response.getError());
            nativeOnFBFailWithError(response.getError().getMessage());
        } else {
            ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: " + label + " loaded");
            // The body is passed on as received, and the engine parses the JSON itself.
            nativeOnFBDataLoad(response.getRawResponse());
        }
    }

    /** A dialog closed with no values was cancelled. */
    static void ParseServerDialogResponse(Bundle values, FacebookException error, String label) {
        // An error takes precedence even when values came with it.
        if (error != null) {
            ConsoleAndroidGLSocialLib.Log_Major_Error("FacebookAndroidGLSocialLib: " + label + ": " + error);
            nativeOnFBFailWithError(error.getMessage());
        } else if (values == null || values.isEmpty()) {
            ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: " + label + " cancelled");
            nativeOnFBDialogDidNotComplete();
        } else {
            // Copies each bundle entry into a map so that JSONObject can serialise it; for
            // example, a bundle holding the string request = "abc" becomes {"request":"abc"}. Key
            // order in the output is not fixed.
            Map<String, Object> map = new HashMap<String, Object>();
            for (String key : values.keySet()) {
                map.put(key, values.get(key));
            }
            nativeOnFBDataLoad(new JSONObject(map).toString());
        }
    }

    /**
     * Reports the login asked by LoginTask. A token update while a publish task waits is the
     * answer to the permission request: with the permission the task runs again, without it the
     * repeat check drops it.
     */
    static void onSessionStateChange(Session session, SessionState state, Exception exception) {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: onSessionStateChange " + state);
        // This branch comes first, so while an action waits, a token update is never taken as a
        // login result.
        if (state == SessionState.OPENED_TOKEN_UPDATED && pendingAction != PendingAction.PENDING_NONE) {
            // containsAll means that every entry in publishPermissions must be granted.
            if (session.getPermissions().containsAll(publishPermissions)) {
                handlePendingAction();
            } else {
                hasPublishPermission(false);
            }
        } else if (loginRequested && session.isOpened()) {
            loginRequested = false;
            // A fresh login ends any earlier logout, so a later failed close is reported again.
            loggedOut = false;
            nativeOnFBDataLoad("Logged in successfully");
        } else if (loginRequested && session.isClosed()) {
            loginRequested = false;
            // A close that the user's logout made is no failed login.
            if (!loggedOut) {
                // Falls back to "Login failed" when the SDK gave no exception.
                nativeOnFBFailWithError(exception != null ? exception.getMessage() : "Login failed");
            }
        }
    }

    /**
     * Hands a finished login or permission activity result to the active session so it can
     * complete the authorization; both an active session and a constructed instance are required.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session.getActiveSession().onActivityResult(instance.activity, requestCode, resultCode, data);
    }
}
