/*
 * Robolectric tests for the home-screen widget that Game pushes when it pauses, and for the two
 * entry points a widget entry can lead to. ShadowHeroWidget replaces the HTTP call: it returns
 * whatever reply the test set and records the URL it was asked for. setUp makes AsyncTask work run
 * inline and declares the home feature on the package manager; pauseGame then builds and pauses a
 * Game and returns the widget that HomeManager holds. ListTargetActivity and
 * WidgetBroadcastReceiver both read the DATA extra: a link opens it, and an empty value starts
 * Game.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import com.amazon.device.home.GroupedListHeroWidget;
import com.amazon.device.home.HomeManager;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home-screen widget, its list target and its receiver. The promotion server is ShadowHeroWidget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGame.class, HomeWidgetTest.ShadowHeroWidget.class})
public class HomeWidgetTest {
    // The extra that carries an entry's link to ListTargetActivity and WidgetBroadcastReceiver; an
    // empty value stands for the game itself.
    static final String DATA = "com.amazon.device.home.extra.HERO_WIDGET_DATA";

    @Implements(HeroWidget.class)
    public static class ShadowHeroWidget {
        /**
         * Static, so each pauseGame call sets it before the pause that reads it.
         */
        static String reply;
        /**
         * Holds the last URL requested, so a test can check the query that was sent.
         */
        static String url;

        @Implementation
        protected static String getHttpResponse(String url) {
            ShadowHeroWidget.url = url;
            return reply;
        }
    }

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs AsyncTask background work on the calling thread, so the fetch is done by the time
        // pause returns; idleMainLooper in pauseGame then runs the main-thread part.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app.getPackageManager()).setSystemFeature("com.amazon.device.home", true);
    }

    @After
    public void tearDown() {
        // The default Locale is JVM-wide, and tests set French, Portuguese and Russian, so it is
        // put back after each test to keep it from leaking.
        Locale.setDefault(Locale.US);
    }

    GroupedListHeroWidget pauseGame(String reply) {
        ShadowHeroWidget.reply = reply;
        ActivityController<Game> game = Robolectric.buildActivity(Game.class).setup();
        // Gives the telephony shadow a device id, so the request can be built on a device that
        // reports one.
        shadowOf((TelephonyManager) game.get().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("d1");
        // Checks that no widget exists before the pause, so the widget returned afterwards can
        // only come from the pause.
        assertNull(HomeManager.getInstance(app).getWidget());
        game.pause();
        ShadowLooper.idleMainLooper();
        return HomeManager.getInstance(app).getWidget();
    }

    static String entry(String title, String link) {
        // One reply entry as JSON text, with an icon URL made from the title and the link under
        // LinkToAppStore.
        return "{\"title\":\"" + title + "\",\"icon\":\"http://i.example/" + title
                + ".png\",\"LinkToAppStore\":\"" + link + "\",\"isInstalled\":\"0\"}";
    }

    @Test
    public void pausePushesFetchedEntriesInReplyOrder() {
        Locale.setDefault(Locale.FRANCE);
        // Four keys in the order zeta, alpha, broken, mid. "broken" has no LinkToAppStore and is
        // left out, so three entries remain, in reply order Z, A, M, not sorted by key. Each entry
        // shows the title as primary text and the key as secondary text.
        GroupedListHeroWidget widget = pauseGame("{\"zeta\":" + entry("Z", "http://s.example/z")
                + ",\"alpha\":" + entry("A", "http://s.example/a")
                + ",\"broken\":{\"title\":\"B\",\"icon\":\"i\",\"isInstalled\":\"0\"}"
                + ",\"mid\":" + entry("M", "http://s.example/m") + "}");
        assertTrue(ShadowHeroWidget.url.contains("?data="));
        assertEquals(1, widget.getGroups().size());
        GroupedListHeroWidget.Group group = widget.getGroups().get(0);
        // The group name follows the default locale: with FRANCE it is the string resource fr.
        assertEquals(app.getString(R.string.fr), group.getGroupName());
        List<GroupedListHeroWidget.ListEntry> entries = group.getListEntries();
        assertEquals(3, entries.size());
        String[][] expected = {{"Z", "zeta", "http://s.example/z"}, {"A", "alpha", "http://s.example/a"},
                {"M", "mid", "http://s.example/m"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], entries.get(i).getPrimaryText());
            assertEquals(expected[i][1], entries.get(i).getSecondaryText());
            assertEquals(expected[i][2], entries.get(i).getContentIntent().getData());
            assertEquals(ListTargetActivity.class.getName(), entries.get(i).getContentIntent().getClassName());
        }
        assertEquals("Promotions", widget.getHeaderProperty().getLabel());
        assertEquals("GET MORE GAMES", widget.getFooterProperty().getLabel());

        // Portuguese and Russian phones get their own group names.
        String reply = "{\"a\":" + entry("A", "http://s.example/a") + "}";
        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals(app.getString(R.string.br), pauseGame(reply).getGroups().get(0).getGroupName());
        Locale.setDefault(new Locale("ru", "RU"));
        assertEquals(app.getString(R.string.ru), pauseGame(reply).getGroups().get(0).getGroupName());
    }

    @Test
    public void unreadableReplyPushesNoFetchedGroup() {
        // A reply that is not JSON adds no group, but the header is still set.
        GroupedListHeroWidget widget = pauseGame("<html>busy</html>");
        assertTrue(widget.getGroups().isEmpty());
        assertEquals("Promotions", widget.getHeaderProperty().getLabel());
    }

    @Test
    public void listTargetOpensLinkOrCancelsNotificationsAndStartsGame() {
        // A non-empty DATA value makes the activity send ACTION_VIEW for that link.
        Robolectric.buildActivity(ListTargetActivity.class, new Intent().putExtra(DATA, "http://s.example/a")).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://s.example/a", opened.getDataString());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(7, new Notification());
        // An empty DATA value cancels all of the app's notifications, including the one posted
        // with id 7, and starts Game.
        Robolectric.buildActivity(ListTargetActivity.class, new Intent().putExtra(DATA, "")).setup();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(Game.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receiverStartsGameForLocalEntryAndOpensLink() {
        app.sendBroadcast(new Intent().setClassName(app, WidgetBroadcastReceiver.class.getName()).putExtra(DATA, ""));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Game.class.getName(), started.getComponent().getClassName());
        // A receiver starts activities from a non-activity context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        app.sendBroadcast(new Intent().setClassName(app, WidgetBroadcastReceiver.class.getName())
                .putExtra(DATA, "http://s.example/z"));
        ShadowLooper.idleMainLooper();
        assertEquals("http://s.example/z", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
