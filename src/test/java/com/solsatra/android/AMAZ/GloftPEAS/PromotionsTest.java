/*
 * Robolectric tests for the screens the engine opens over Game: the promotions page with its
 * rewards, downloaded web screens, and the welcome screen. setUp starts a Game through
 * YouTubePlayerTest.startGame and then clears what startup left behind. ShadowIGPFreemiumActivity
 * stands in for the network: reply is what a request returns, urls records what was requested, and
 * drain() finishes pending downloads. Each test calls a static Game entry point, takes the
 * activity it started with next(), and checks the native calls recorded in ShadowGame.calls.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The promotions screen with its rewards, the engine's web screens, the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGame.class, ShadowIGPFreemiumActivity.class})
public class PromotionsTest {
    // A new Game is started for every test in setUp.
    Game game;

    @Before
    public void setUp() {
        // Cleared before the game starts, so startup sees no reply left from an earlier test; urls
        // and calls are cleared after the start, so only the test's own actions are checked.
        ShadowIGPFreemiumActivity.reply = null;
        game = YouTubePlayerTest.startGame();
        shadowOf(game).clearNextStartedActivities();
        ShadowIGPFreemiumActivity.urls.clear();
        ShadowGame.calls.clear();
    }

    <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Takes the next activity the game started, checks its class, and builds and sets up that
        // activity from the same intent.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static String bonuses() {
        // Only the nativeBonus calls, in order, as a list string, for example
        // "[nativeBonus(1,5)]".
        return ShadowGame.calls.stream().filter(c -> c.startsWith("nativeBonus")).collect(Collectors.toList()).toString();
    }

    static View content(Activity activity) {
        // The first child of the content frame, which is the view the activity set as its content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void promotionsOpenInLanguageShowLoadingAndButtonClosesThem() {
        Game.launchIGP(3);
        IGPFreemiumActivity igp = next(IGPFreemiumActivity.class).get();
        ViewGroup layout = (ViewGroup) content(igp);
        WebView web = (WebView) layout.getChildAt(0);
        // The language argument picks the page language: 3 ends the URL with lg=IT.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("lg=IT"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Page start shows the progress dialog; finish dismisses it and sets the field to null.
        // Idling is needed between steps because the dialog is handled on the main looper.
        client.onPageStarted(web, "p", null);
        ShadowLooper.idleMainLooper();
        assertTrue(igp.progressDialog.isShowing());
        client.onPageFinished(web, "p");
        ShadowLooper.idleMainLooper();
        assertNull(igp.progressDialog);
        client.onPageStarted(web, "p", null);
        // A load error also clears the dialog and shows the error text as a toast, but it does not
        // close the promotions.
        client.onReceivedError(web, -2, "no network", "p");
        ShadowLooper.idleMainLooper();
        assertNull(igp.progressDialog);
        assertEquals("no network", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowGame.calls.contains("nativeIGPClose()"));

        // The second child of the layout is the close button, which acts on the touch up that
        // follows a touch down, not on a click.
        View button = layout.getChildAt(1);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(igp.isFinishing());
        assertTrue(ShadowGame.calls.contains("nativeIGPClose()"));
    }

    @Test
    public void rewardsOfTheReplyReachTheEngineAndItsMessageShows() throws Exception {
        // The reply uses unquoted keys and single quotes. With status 0, each item gives one
        // nativeBonus call in reply order, and the message's title and content are shown in an
        // alert dialog.
        ShadowIGPFreemiumActivity.reply = "{status:0,items:["
                + "{id:1,type:'1',amount:5,isInstall:0,destGameCode:'X',creation:'d'},"
                + "{id:2,type:'2',amount:10,isInstall:1,destGameCode:'X',creation:'d'}],"
                + "message:{title:'Gift',content:'You got gifts'}}";
        Game.launchIGP(1);
        next(IGPFreemiumActivity.class);
        ShadowIGPFreemiumActivity.drain();
        ShadowLooper.idleMainLooper();
        // Language 1 is sent as lang=FR in the reward request.
        assertTrue(ShadowIGPFreemiumActivity.urls.get(0).contains("&lang=FR&"));
        assertEquals("[nativeBonus(1,5), nativeBonus(2,10)]", bonuses());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Gift", shadowOf(dialog).getTitle().toString());
        assertEquals("You got gifts", shadowOf(dialog).getMessage().toString());

        // A status other than 0 grants nothing, even with items.
        ShadowGame.calls.clear();
        // The same items under status 2 grant nothing.
        ShadowIGPFreemiumActivity.reply = ShadowIGPFreemiumActivity.reply.replace("status:0", "status:2");
        Game.launchIGP(1);
        next(IGPFreemiumActivity.class);
        ShadowIGPFreemiumActivity.drain();
        assertEquals("[]", bonuses());
    }

    @Test
    public void webScreenIsDownloadedReadyShownFromLocalStorageAndDeleted() throws Exception {
        Game.SetGameLanguage(1);
        ShadowIGPFreemiumActivity.reply = "<html>offer</html>";
        assertEquals(0, Game.CRMisWSReady("offer"));
        Game.CRMdownloadWS("offer");
        ShadowIGPFreemiumActivity.drain();
        // With game language 1, the download URL ends with the screen name and lg=FR.
        assertTrue(ShadowIGPFreemiumActivity.urls.get(0).endsWith("ws=offer&lg=FR"));
        assertEquals(1, Game.CRMisWSReady("offer"));
        // Ready in the web screen language only: the check syncs it with the game's.
        Game.SetGameLanguage(2);
        assertEquals(0, Game.CRMisWSReady("offer"));
        Game.CRMSetWSLanguage(1);

        Game.CRMshowLocalWS("offer");
        SplashScreenActivity screen = next(SplashScreenActivity.class).get();
        String url = shadowOf((WebView) content(screen)).getLastLoadedUrl();
        assertEquals("<html>offer</html>", SUtils.ReadFile(url.substring("file://".length())));
        // Showing a local screen marks the CRM screen as active.
        assertEquals(1, Game.CRMisActive());

        Game.CRMdeleteWS("offer");
        assertEquals(0, Game.CRMisWSReady("offer"));
        // A download that gets no reply leaves nothing ready.
        ShadowIGPFreemiumActivity.reply = null;
        Game.CRMdownloadWS("offer");
        ShadowIGPFreemiumActivity.drain();
        assertEquals(0, Game.CRMisWSReady("offer"));
    }

    @Test
    public void welcomeScreenOpensOnceSendsSelectionAndClosingLetsItOpenAgain() {
        // A welcomeState of 0 allows the screen to open; the second launch call while it is open
        // starts nothing.
        Game.welcomeState = 0;
        Game.launchWelcomeScr(2);
        Game.launchWelcomeScr(2);
        ActivityController<SplashScreenActivity> welcome = next(SplashScreenActivity.class);
        assertNull(shadowOf(game).getNextStartedActivity());
        WebView web = (WebView) content(welcome.get());
        // Language 2 opens the welcome page with lg=DE.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("lg=DE"));

        Game.lastConnectionCheck = ShadowSystemClock.currentTimeMillis() - 1000; // not cached
        ((SplashScreenActivity.Bridge) shadowOf(web).getJavascriptInterface("Splash")).select("gift");
        assertTrue(ShadowGame.calls.contains("nativeSplashScreenSelect(gift)"));
        assertFalse(ShadowGame.calls.contains("nativeWelcomeScreenClose()"));

        welcome.get().finish();
        // The close is only reported when the activity is destroyed. At that point welcomeState
        // and the CRM active flag go back to 0, which lets the next launch open the screen again.
        welcome.pause().stop().destroy();
        assertTrue(ShadowGame.calls.contains("nativeWelcomeScreenClose()"));
        assertEquals(0, Game.welcomeState);
        assertEquals(0, Game.CRMisActive());
        Game.launchWelcomeScr(2);
        assertNotNull(shadowOf(game).getNextStartedActivity());
    }
}
