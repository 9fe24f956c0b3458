/*
 * Robolectric tests of the Facebook library's Java side. ShadowFacebookAndroidGLSocialLib replaces
 * the native callbacks and records each one as a string in calls, so each test drives login,
 * reads, publish actions or dialogs and then compares what the engine would have received. setUp
 * resets the library's static state and the record before every test, because those statics
 * outlive a single test. Work posted to the library's looper thread and to the main looper runs
 * only when drain idles them, so assertions on posted work follow a drain. Failures reported on
 * the calling thread, such as sendGameRequest's, appear without one.
 */
package com.solsatra.GLSocialLib.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.Session;
import com.solsatra.android.AMAZ.GloftPEAS.Game;
import com.solsatra.android.AMAZ.GloftPEAS.ShadowGame;
import com.solsatra.android.AMAZ.GloftPEAS.YouTubePlayerTest;

import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFacebookAndroidGLSocialLib.class, ShadowGame.class})
public class FacebookAndroidGLSocialLibTest {
    // The shadow's own static list, not a copy, so clearing it here clears what the shadow
    // records.
    private final List<String> calls = ShadowFacebookAndroidGLSocialLib.calls;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructed object is not kept; the tests call only the class's static methods.
        new FacebookAndroidGLSocialLib(activity, activity);
        Session.setActiveSession(null);
        FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
        FacebookAndroidGLSocialLib.loginRequested = false;
        calls.clear();
    }

    /** Runs the library's thread and the main looper until the chain of posts has ended. */
    private void drain() {
        // Each round runs what is queued on the library's looper, then on the main one, so a chain
        // of posts that hops between them up to five times completes.
        for (int i = 0; i < 5; i++) {
            shadowOf(LooperThread.handler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void loginNow() {
        FacebookAndroidGLSocialLib.login();
        drain();
        // Clearing after login drops the "Logged in successfully" record, so record indexes start
        // at the test's own calls.
        calls.clear();
    }

    /** The request that the stand-in answered, as the engine got it. */
    private JSONObject loaded(int index) throws Exception {
        // Each record is "DataLoad:" followed by the JSON text the engine got. The message
        // argument shows the whole record if another kind turns up.
        String call = calls.get(index);
        assertTrue(call, call.startsWith("DataLoad:"));
        return new JSONObject(call.substring("DataLoad:".length()));
    }

    @Test
    public void loginThenLogout() {
        FacebookAndroidGLSocialLib.login();
        drain();
        Session session = Session.getActiveSession();
        assertTrue(session.isOpened());
        assertTrue(session.getPermissions().contains("user_likes"));
        assertFalse(FacebookAndroidGLSocialLib.loginRequested);

        FacebookAndroidGLSocialLib.logout();
        drain();
        assertTrue(session.isClosed());
        assertNull(FacebookAndroidGLSocialLib.getAccessToken());
        // The close that the logout makes is not reported as a failed login.
        assertEquals(Arrays.asList("DataLoad:Logged in successfully", "DataLoad:Logged out successfully"), calls);
    }

    @Test
    public void theGamesAppIdReachesTheLibrary() throws Exception {
        String id = ReflectionHelpers.getStaticField(Game.class, "FACEBOOK_APP_ID");
        // Clearing appId and nativeInitDone makes the check depend on what this Game start sets,
        // not on a value left over from an earlier test.
        FacebookAndroidGLSocialLib.appId = null;
        ReflectionHelpers.setStaticField(Game.class, "nativeInitDone", false);
        Game game = YouTubePlayerTest.startGame();
        // A session that either login builds carries the same id, from the manifest.
        assertEquals(id, new Session.Builder(game).build().getApplicationId());
        loginNow();
        // Trace of the three records: getApp requests the app id itself (record 0),
        // getScores(null) requests id/scores (record 1), and the completed requests dialog returns
        // app_id among its values (record 2).
        FacebookAndroidGLSocialLib.getApp();
        FacebookAndroidGLSocialLib.getScores(null);
        drain();
        FacebookAndroidGLSocialLib.sendGameRequest("Join me", "1234");

        assertEquals(id, loaded(0).getString("path"));
        assertEquals(id + "/scores", loaded(1).getString("path"));
        assertEquals(id, loaded(2).getString("app_id"));
    }

    @Test
    public void readsBuildTheirRequestFromTheirArguments() throws Exception {
        loginNow();
        // Four reads give four records in call order. First argument false keeps only friends who
        // use the app, here 20 of them from offset 40; true keeps all friends, and a limit of 0
        // drops LIMIT and OFFSET even with offset 40.
        FacebookAndroidGLSocialLib.getFriendsData(false, true, 20, 40);
        FacebookAndroidGLSocialLib.getFriendsData(true, true, 0, 40);
        // A null user id puts "me" in the path, as record 2 shows.
        FacebookAndroidGLSocialLib.getUserScore(null);
        FacebookAndroidGLSocialLib.getUserScore("42");
        drain();

        assertEquals(4, calls.size());
        JSONObject appUsers = loaded(0);
        assertEquals("/fql", appUsers.getString("path"));
        assertEquals("SELECT uid,name,profile_update_time,sex,pic FROM user WHERE uid IN (SELECT uid2 FROM friend"
                + " WHERE uid1 = me()) AND is_app_user = 1 LIMIT 20 OFFSET 40",
                appUsers.getJSONObject("parameters").getString("q"));
        assertEquals(Session.getActiveSession().getAccessToken(),
                appUsers.getJSONObject("parameters").getString("access_token"));
        // All friends: no app-user filter; no limit: no paging.
        assertEquals("SELECT uid,name,profile_update_time,sex,pic FROM user WHERE uid IN (SELECT uid2 FROM friend"
                + " WHERE uid1 = me())", loaded(1).getJSONObject("parameters").getString("q"));
        assertEquals("me/scores", loaded(2).getString("path"));
        assertEquals("42/scores", loaded(3).getString("path"));
        assertEquals("GET", loaded(3).getString("method"));
    }

    @Test
    public void setAchievementAsksPublishPermissionThenPosts() throws Exception {
        loginNow();
        // The login grants read permissions only, so setAchievement first requests publish_actions
        // and posts once it is granted. pendingAction is back to PENDING_NONE after the post.
        FacebookAndroidGLSocialLib.setAchievement("http://example.test/ach1");
        drain();

        assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
        assertEquals(FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE, FacebookAndroidGLSocialLib.pendingAction);
        // Only the post reaches the engine, once.
        assertEquals(1, calls.size());
        JSONObject post = loaded(0);
        assertEquals("me/achievements", post.getString("path"));
        assertEquals("POST", post.getString("method"));
        assertEquals("http://example.test/ach1", post.getJSONObject("parameters").getString("achievement"));

        // A second publish call while a post waits for its permission check fails, and the post
        // still goes out.
        calls.clear();
        FacebookAndroidGLSocialLib.postToWall("m", "http://example.test", "t", "p", "d", "Racer");
        FacebookAndroidGLSocialLib.setAchievement("http://example.test/ach2");
        drain();
        // The second call's failure is recorded immediately, before the drain runs the pending
        // wall post, so it comes first.
        assertEquals(2, calls.size());
        assertEquals("FailWithError:Another publish action is pending", calls.get(0));
        assertEquals("me/feed", loaded(1).getString("path"));
    }

    @Test
    public void sendGameRequestCompletesWithItsParameters() throws Exception {
        loginNow();
        FacebookAndroidGLSocialLib.sendGameRequest("Join me", "1234");
        drain();

        // The completed dialog's values reach the engine as one JSON object, with the recipient
        // under "to".
        assertEquals(1, calls.size());
        JSONObject values = loaded(0);
        assertEquals("Join me", values.getString("message"));
        assertEquals("1234", values.getString("to"));
    }

    @Test
    public void failuresReachTheEngine() {
        // No active session: the publish task, logout and the requests dialog fail at once.
        FacebookAndroidGLSocialLib.setAchievement("a");
        FacebookAndroidGLSocialLib.logout();
        drain();
        FacebookAndroidGLSocialLib.sendGameRequest("m", "1");
        // setAchievement and logout each report once, then sendGameRequest after the drain, giving
        // three identical records in that order.
        assertEquals(Arrays.asList("FailWithError:Active session null", "FailWithError:Active session null",
                "FailWithError:Active session null"), calls);
        // The failed publish leaves no pending action behind.
        assertEquals(FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE, FacebookAndroidGLSocialLib.pendingAction);

        // A request or a requests dialog on a closed session gets an error.
        loginNow();
        // The session stays the active one but is now closed, so the checks see a closed session
        // rather than none.
        Session.getActiveSession().closeAndClearTokenInformation();
        calls.clear();
        FacebookAndroidGLSocialLib.getUserScore(null);
        drain();
        FacebookAndroidGLSocialLib.sendGameRequest("m", "1");
        assertEquals(Arrays.asList("FailWithError:Session is not open", "FailWithError:Session is not open"), calls);
    }

    @Test
    public void refusedPublishPermissionAndCancelledDialogDoNotComplete() {
        loginNow();
        // As setAchievement's first pass leaves it; the user then grants another permission only.
        FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_GOT_ACHIEVEMENT;
        Session.getActiveSession().requestNewPublishPermissions(
                new Session.NewPermissionsRequest(activity, Arrays.asList("user_birthday")));
        drain();
        // The missing publish_actions clears the pending action without posting and records the
        // first DialogDidNotComplete.
        assertEquals(FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE, FacebookAndroidGLSocialLib.pendingAction);

        // A requests dialog closed with no values.
        new SendGameRequestCallback(null).onComplete(new Bundle(), null);
        assertEquals(Arrays.asList("DialogDidNotComplete", "DialogDidNotComplete"), calls);
    }
}
