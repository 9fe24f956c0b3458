/*
 * Opens the game's secondary screens through Game's static calls and checks what each screen
 * receives and what it hands back. A call on Game starts an activity; open checks that the intent
 * names the expected class and builds the screen through its lifecycle. page reads the URL its
 * WebView loaded, which is where each screen's parameters are checked. Shared state lives in
 * Game's static fields and in the two shadows' lists, which setUp clears so each test sees only
 * its own calls.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML.GLLiveActivity;
import com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML.GLLiveCallback;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** GLLive screens and popups, the in-game browser, the Youku player, the date picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGame.class, ShadowIGPFreemiumActivity.class})
public class GameScreensTest {
    Game game;

    @Before
    public void setUp() {
        game = YouTubePlayerTest.startGame();
        // Activities started while the game starts are discarded, so getNextStartedActivity
        // returns the test's own.
        shadowOf(game).clearNextStartedActivities();
        ShadowIGPFreemiumActivity.urls.clear();
        ShadowGame.calls.clear();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if Game started a different screen than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static WebView web(Activity activity) {
        // Each screen's WebView is the first child of its content view.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static Uri page(Activity activity) {
        return Uri.parse(shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void glLiveOpensWithGameExtrasAndLeavingHandsLoginToEngine() {
        // launched stays true until the screen finishes.
        Game.launchGLLive(-3);
        assertTrue(GLiveMain.launched);
        GLiveMain main = open(GLiveMain.class, shadowOf(game).getNextStartedActivity());
        assertEquals("0", page(main).getQueryParameter("language"));
        assertEquals("YOUR_GGI_ID", page(main).getQueryParameter("gginame"));
        ((GLLiveActivity.Bridge) shadowOf(web(main)).getJavascriptInterface("GLLive")).setLogin("ann", "pw");
        main.finish();
        assertFalse(GLiveMain.launched);
        assertTrue(ShadowGame.calls.contains("nativeExitGLLive(ann,pw)"));
        assertEquals("ann", Game.GetGLLiveUsername());
        assertEquals("pw", Game.GetGLLivePassword());

        // The new screen: quick login and beta, a result for request 1; the kept login goes again.
        ShadowGame.calls.clear();
        Game.launchGLLive_new(0, 1);
        // The new screen is started for a result, with request code 1.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        GLLiveActivity live = open(GLLiveActivity.class, started.intent);
        assertEquals("true", page(live).getQueryParameter("quicklogin"));
        assertEquals("true", page(live).getQueryParameter("isBeta"));
        live.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        // Exactly one call is recorded: the kept login sent again.
        assertEquals("[nativeExitGLLive(ann,pw)]", ShadowGame.calls.toString());
        Game.activityResultFlag = false;
        // The result coming back to Game raises activityResultFlag.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(Game.activityResultFlag);

        // Logging out clears both values to empty strings.
        Game.logoutGLLIVE();
        assertEquals("", Game.GetGLLiveUsername());
        assertEquals("", Game.GetGLLivePassword());
    }

    @Test
    public void trophyAndWelcomePopupsShowOverTheGameAndTellTheCallbackWhenClosed() {
        int[] closed = {0};
        GLLiveCallback listener = Game.glLiveCallback;
        // glLiveCallback is static, so it is swapped for a counter and restored in finally.
        Game.glLiveCallback = () -> closed[0]++;
        try {
            int views = Game.rootLayout.getChildCount();
            Game.showGLLiveWelcome();
            ShadowLooper.idleMainLooper();
            assertTrue(((TextView) Game.rootLayout.getChildAt(views)).getText().toString().startsWith("Welcome"));
            // After 3 s the welcome view is gone and the callback has run once.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(views, Game.rootLayout.getChildCount());
            assertEquals(1, closed[0]);

            Game.notifyTrophy(7);
            ShadowLooper.idleMainLooper();
            assertEquals("Trophy 7", ((TextView) Game.rootLayout.getChildAt(views)).getText().toString());
            // The trophy stays for 2999 ms with the callback untouched; at 3000 ms it is removed
            // and the callback runs again.
            ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
            assertEquals(1, closed[0]);
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals(views, Game.rootLayout.getChildCount());
            assertEquals(2, closed[0]);
        } finally {
            Game.glLiveCallback = listener;
        }
    }

    @Test
    public void inGameBrowserOpensItsPagesWithTheConfigurationAndCountsUnreadNews() {
        Game.initInGameBrowser(5, "server", "eu");
        String[] pages = {"support", "forum", "news"};
        for (int i = 0; i < 3; i++) {
            // Pages 0 to 2 return -2 and open a browser whose URL carries the page name and the
            // three values given to initInGameBrowser.
            assertEquals(-2, Game.openInGameBrowser(i, null));
            Uri url = page(open(InGameBrowser.class, shadowOf(game).getNextStartedActivity()));
            assertEquals(pages[i], url.getQueryParameter("page"));
            assertEquals("5", url.getQueryParameter("id"));
            assertEquals("server", url.getQueryParameter("name"));
            assertEquals("eu", url.getQueryParameter("value"));
        }
        // Page 3 loads the given URL unchanged.
        Game.openInGameBrowser(3, "https://site.example/page");
        assertEquals("https://site.example/page",
                page(open(InGameBrowser.class, shadowOf(game).getNextStartedActivity())).toString());

        // Page 4 opens nothing. It asks for the unread count, sending page=unread with the
        // configured name, and returns the reply as a number; with no reply it returns 0.
        ShadowIGPFreemiumActivity.reply = "4";
        assertEquals(4, Game.openInGameBrowser(4, null));
        Uri asked = Uri.parse(ShadowIGPFreemiumActivity.urls.get(0));
        assertEquals("unread", asked.getQueryParameter("page"));
        assertEquals("server", asked.getQueryParameter("name"));
        ShadowIGPFreemiumActivity.reply = null;
        assertEquals(0, Game.openInGameBrowser(4, null));
    }

    @Test
    public void youkuPlayerOpensTheGivenVideo() {
        // The video id is the last path segment of the page the player loads.
        Game.playYouTube("XMz42", 1);
        YoukuPlayer player = open(YoukuPlayer.class, shadowOf(game).getNextStartedActivity());
        assertEquals("XMz42", page(player).getLastPathSegment());
    }

    @Test
    public void datePickerOpensAtTheDayHandsTheChoiceToTheGameAndLetsAnotherOpen() {
        // With the flag cleared the first call opens the picker; the second, made while the picker
        // is open, starts nothing.
        Game.datePickerOpen = false;
        Game.showDatePickerDialog(2020, 4, 9);
        Game.showDatePickerDialog(1999, 1, 1);
        DatePickerActivity picker = open(DatePickerActivity.class, shadowOf(game).getNextStartedActivity());
        assertNull(shadowOf(game).getNextStartedActivity());
        // The dialog gets the month exactly as passed, 4 here.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2020, dialog.getDatePicker().getYear());
        assertEquals(4, dialog.getDatePicker().getMonth());
        assertEquals(9, dialog.getDatePicker().getDayOfMonth());

        dialog.updateDate(2021, 0, 2);
        // Confirming stores the new date, clears datePickerOpen and finishes the picker, so a
        // later call opens a fresh one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2021, Game.pickerYear);
        assertEquals(0, Game.pickerMonth);
        assertEquals(2, Game.pickerDay);
        assertFalse(Game.datePickerOpen);
        assertTrue(picker.isFinishing());
        Game.showDatePickerDialog(2022, 1, 1);
        assertNotNull(shadowOf(game).getNextStartedActivity());
    }
}
