/*
 * Robolectric tests of Game's ad features against a shadowed AdServer, whose HTTP fetch records
 * each URL and returns a reply the test sets. setUp runs AsyncTasks inline, fixes the device
 * model, starts the game, gives the device the ids Robolectric lacks and resets the free-cash
 * state, so requests are built from known values. loadFreeCash chains a request, a main-looper
 * idle and the ready check. opened reads the next activity started, so each show call is followed
 * by one check of what it opened.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

/** Banner, free cash, interstitial and cinema. The ad server is ShadowAdServer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGame.class, AdServerTest.ShadowAdServer.class})
public class AdServerTest {
    @Implements(AdServer.class)
    public static class ShadowAdServer {
        /**
         * Static, so setUp clears it. Each fetch appends, so index 0 is a test's first request.
         */
        static final List<String> urls = new ArrayList<>();
        /**
         * Returned as it is, including null, which makes a failed fetch possible to test.
         */
        static String reply;

        @Implementation
        protected static String getHttpResponse(String url) {
            urls.add(url);
            return reply;
        }
    }

    Game game;

    @Before
    public void setUp() {
        // With Runnable::run as the executor, AsyncTask work runs on the calling thread, so the
        // fetch happens inside Game.loadFreeCash.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The space in the model shows that spaces are stripped: "Tab 7" reaches the d parameter
        // as "_Tab7".
        ShadowBuild.setModel("Tab 7");
        game = YouTubePlayerTest.startGame();
        // A device always has these; Robolectric's has none until they are set.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("d1");
        shadowOf(game).clearNextStartedActivities();
        ShadowAdServer.urls.clear();
        // An offer shown in an earlier test would otherwise block showFreeCash here.
        Game.freeCashShown = false;
        // The app's clock (Robolectric's) starts near 0: no offer shown in the last 3 s.
        Game.lastFreeCashTime = 0;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    }

    boolean loadFreeCash(String reply) {
        ShadowAdServer.reply = reply;
        // The 4 comes back as the request's type parameter.
        Game.loadFreeCash(4);
        // Idling runs the task's step posted to the main looper, after which the ready check
        // reflects the reply.
        ShadowLooper.idleMainLooper();
        return Game.checkFreeCashReady();
    }

    Uri opened() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        // null when nothing was started, which lets a test assert that a show call opened nothing.
        return intent == null ? null : intent.getData();
    }

    @Test
    public void bannerAttachesToRootLayoutShowsAndHides() {
        WebView banner = null;
        // The banner is the root layout's WebView child, and it starts hidden.
        for (int i = 0; i < Game.rootLayout.getChildCount(); i++)
            if (Game.rootLayout.getChildAt(i) instanceof WebView)
                banner = (WebView) Game.rootLayout.getChildAt(i);
        assertEquals(View.GONE, banner.getVisibility());
        Game.showAds(2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The argument to showAds reaches the banner URL as type=2.
        assertEquals("2", Uri.parse(shadowOf(banner).getLastLoadedUrl()).getQueryParameter("type"));
        Game.hideAds();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void freeCashRequestIsFilledAndReplyDecidesReady() {
        Game.SetGameLanguage(1);
        Game.setIsPAU(1);
        assertTrue(loadFreeCash("offer"));
        String url = ShadowAdServer.urls.get(0);
        // No template placeholder and no space may survive in the filled URL.
        for (String placeholder : new String[] {"LANGUAGE", "COUNTRY", "GAME_CODE", "ANDROIDID", "UDID",
                "HDIDFV", "DEVICE_NAME", "FIRMWARE", "GAMEVERSION", " "})
            assertFalse(placeholder, url.contains(placeholder));
        Uri request = Uri.parse(url);
        // Language 1 gives FR here, and 11 gives EN further down.
        assertEquals("FR", request.getQueryParameter("lg"));
        assertEquals("PEAS", request.getQueryParameter("from"));
        assertTrue(request.getQueryParameter("d").endsWith("_Tab7"));
        assertEquals("4", request.getQueryParameter("type"));
        // is_pau comes last in the URL, set to 1 or 0 by setIsPAU.
        assertTrue(url.endsWith("&is_pau=1"));

        Game.setIsPAU(0);
        Game.SetGameLanguage(11);
        // A reply of "0", an empty reply and a null (failed) fetch all leave the offer not ready,
        // while "offer" made it ready.
        assertFalse(loadFreeCash("0"));
        assertTrue(ShadowAdServer.urls.get(1).endsWith("&is_pau=0"));
        assertEquals("EN", Uri.parse(ShadowAdServer.urls.get(1)).getQueryParameter("lg"));
        assertFalse(loadFreeCash(""));
        assertFalse(loadFreeCash(null));
        // Resetting the language keeps later tests starting from 0.
        Game.SetGameLanguage(0);
    }

    @Test
    public void withNoTelephonyIdTheRequestsCarryGetIMEIsId() {
        // Without a telephony id, Game.getIMEI still gives a value, and that same value fills udid
        // both in the free-cash request and in the Facebook login URL.
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        String id = Game.getIMEI();
        assertNotNull(id);
        assertTrue(loadFreeCash("offer"));
        assertEquals(id, Uri.parse(ShadowAdServer.urls.get(0)).getQueryParameter("udid"));
        // The URL that Game's Facebook login hits.
        assertEquals(id, Uri.parse(Game.buildFacebookURL(Game.adUrlTemplate)).getQueryParameter("udid"));
    }

    @Test
    public void freeCashShowsOnlyWhenReadyLoadedUnshownAndAfterThreeSeconds() throws Exception {
        // The resets that the game's resumes started end now (an interrupt cuts their wait short).
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (Arrays.toString(thread.getStackTrace()).contains("DelayedResetRunnable")) {
                thread.interrupt();
                thread.join();
            }
        GLSurfaceView.surfaceReady = true;
        // With a "0" reply the offer is not ready, so showFreeCash opens nothing even though the
        // surface is ready.
        loadFreeCash("0");
        Game.showFreeCash();
        assertNull(opened());

        loadFreeCash("offer");
        // A ready offer on a surface that is not ready still opens nothing.
        GLSurfaceView.surfaceReady = false;
        Game.showFreeCash();
        assertNull(opened());

        // With every condition met, the free-cash page opens and freeCashShown is set.
        GLSurfaceView.surfaceReady = true;
        Game.showFreeCash();
        assertEquals("/redir/freecash.php", opened().getPath());
        assertTrue(Game.freeCashShown);
        // Even 3 s later a second show is refused, because the offer was already shown.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        Game.showFreeCash();
        assertNull(opened());

        // The reset (its wait cut short) lets it show again, 3 s after the last one.
        Thread.currentThread().interrupt();
        // Because the interrupt is already pending, the reset's wait ends at once and it runs
        // synchronously here.
        new DelayedResetRunnable(null).run();
        Game.showFreeCash();
        assertEquals("/redir/freecash.php", opened().getPath());
        Thread.currentThread().interrupt();
        // The show right after this reset is refused by the 3 s rule, because the last show was at
        // the same clock time. Advancing the clock by 3 s then lets it open.
        new DelayedResetRunnable(null).run();
        Game.showFreeCash();
        assertNull(opened());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        Game.showFreeCash();
        assertNotNull(opened());
    }

    @Test
    public void interstitialAndCinemaOpen() {
        Game.showInterstitial();
        assertEquals("/redir/interstitial.php", opened().getPath());
        // The space in "a b" comes back decoded from the s parameter.
        Game.openSolsatraCinema("a b", "7");
        Uri cinema = opened();
        assertEquals("/redir/cinema.php", cinema.getPath());
        assertEquals("a b", cinema.getQueryParameter("s"));
        assertEquals("7", cinema.getQueryParameter("s1"));
    }
}
