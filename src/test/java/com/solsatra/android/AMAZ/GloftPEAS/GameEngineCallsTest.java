/*
 * Drives Game's static and instance entry points the way the engine and Android would. Each test
 * checks two things: the Android side effects, such as dialogs, toasts, window flags, started
 * activities and preferences, and the native calls that ShadowGame records in ShadowGame.calls.
 * Every test starts from a fresh Game whose surface is ready and first frame rendered, with the
 * start-up calls cleared, so each list holds only what the test provoked. Time moves with
 * ShadowSystemClock and queued main-thread work runs with idle(); the debounce, toast and
 * connection-cache checks depend on both. Network fetches go through ShadowGameNet, whose latch
 * lets a test wait for a background thread.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Encrypter;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftPEAS.installer.GameInstaller;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.facebook.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The engine's calls into Game and what Game hands back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameEngineCallsTest.ShadowGameNet.class)
public class GameEngineCallsTest {

    /** Game's natives as ShadowGame records them, and the redirect server answered by the test. */
    @Implements(Game.class)
    public static class ShadowGameNet extends ShadowGame {
        /**
         * Synchronized because getRedirectURL is reached from background threads while the test
         * thread reads the list.
         */
        static final List<String> fetched = Collections.synchronizedList(new ArrayList<String>());
        /**
         * A latch cannot be reset, so a test that waits for a fetch assigns a new one before the
         * call that triggers it.
         */
        static CountDownLatch fetch = new CountDownLatch(1);

        @Implementation
        protected static String getRedirectURL(String url) {
            // The URL is added before the countdown, so a test woken by the latch always finds it
            // in the list.
            fetched.add(url);
            fetch.countDown();
            return "";
        }
    }

    /**
     * Set as the phone's device id in setUp; getIMEI and the udid parameters of built links are
     * expected to return this value.
     */
    private static final String DEVICE_ID = "356938035643809";
    /**
     * Same list object as ShadowGame.calls, so clearing or reading either one sees every native
     * call the shadow recorded.
     */
    private final List<String> calls = ShadowGame.calls;
    private Game game;
    private Locale locale;
    private TimeZone zone;

    @Before
    public void setUp() {
        // Tests change the default locale and time zone; the values are saved here and restored in
        // tearDown so later tests see the JVM defaults.
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
        ShadowGameNet.fetched.clear();
        // As in a new process, Game's create makes the Facebook session.
        Session.setActiveSession(null);
        game = YouTubePlayerTest.startGame();
        // Android's part on the GL thread: the surface is created and the first frame drawn.
        GLSurfaceView.surfaceReady = true;
        // The field is private, hence reflection; while it is false, key events are accepted but
        // nothing reaches the engine.
        ReflectionHelpers.setStaticField(GameRenderer.class, "rendered", true);
        GameRenderer.width = 854;
        GameRenderer.height = 480;
        // Gives getIMEI its first source, the phone's device id.
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
        // Runs what the start posted to the main looper before the clear, or those calls would
        // land in the test's own list.
        idle();
        calls.clear();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves only the clock that Game compares its press times, toast window and connection cache
     * against.
     */
    private static void advance(long ms) {
        ShadowSystemClock.advanceBy(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds a MotionEvent with one pointer per id; xy holds x,y pairs in pointer order, so it
     * needs twice as many values as ids. The action carries the pointer index in its high byte, so
     * 0x105 is a pointer going down at index 1.
     */
    private static MotionEvent touch(int action, int[] ids, float... xy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The last AlertDialog shown anywhere, so each check reads the dialog created by the call just
     * before it.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /**
     * Standard Base64 of the UTF-8 bytes with no line breaks, used to predict the ids Game writes
     * into links.
     */
    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sets both the default-network flag and the info for network type 0, so whichever one Game
     * queries reports the same state.
     */
    private void network(boolean connected) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setDefaultNetworkActive(connected);
        cm.setNetworkInfo(0, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, 0, 0, connected,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Registers an activity that resolves ACTION_VIEW on http, so a link can be started; before
     * this call openBrowser finds no handler.
     */
    private void addBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager pm = shadowOf(game.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void touchesReachTheEngineWithCodesAndPointerIds() {
        // With the surface not ready the event is refused and nothing reaches the engine.
        GLSurfaceView.surfaceReady = false;
        assertFalse(game.onTouchEvent(touch(0, new int[] {5}, 100, 200)));
        assertTrue(calls.isEmpty());
        GLSurfaceView.surfaceReady = true;
        // Game keeps the screen size in static fields that the corner snap below depends on, so
        // the test sets them itself.
        Game.screenWidth = 854;
        Game.screenHeight = 480;
        assertTrue(game.onTouchEvent(touch(0, new int[] {5}, 100, 200)));
        // A second pointer, id 7, presses at index 1; only it is sent, with press code 1.
        game.onTouchEvent(touch(0x105, new int[] {5, 7}, 100, 200, 300, 100));
        // In the move, id 5 goes with move code 2, while id 7 at x 900, beyond the 854 width, goes
        // with release code 0, as the expected list shows.
        game.onTouchEvent(touch(2, new int[] {5, 7}, 110, 210, 900, 100));
        // the top right corner of an 854x480 screen snaps to one point, for press and release alike
        game.onTouchEvent(touch(0x106, new int[] {5, 7}, 110, 210, 820, 30));
        game.onTouchEvent(touch(1, new int[] {5}, 820, 30));
        // With a width of 800 the same point is no longer the corner, so it is sent unchanged as
        // (820,30).
        Game.screenWidth = 800;
        game.onTouchEvent(touch(0, new int[] {5}, 820, 30));
        assertEquals(List.of("nativeOnTouch(1,100,200,5)", "nativeOnTouch(1,300,100,7)",
                "nativeOnTouch(2,110,210,5)", "nativeOnTouch(0,900,100,7)", "nativeOnTouch(0,826,19,7)",
                "nativeOnTouch(0,826,19,5)", "nativeOnTouch(1,820,30,5)"), calls);
    }

    @Test
    public void keysWaitForTheFirstFrameAndSurfaceAndBackAndMenuAreDebounced() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, 4);
        // Before the first frame, both key calls still return true but nothing is recorded.
        ReflectionHelpers.setStaticField(GameRenderer.class, "rendered", false);
        assertTrue(game.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4)));
        assertTrue(game.onKeyUp(4, back));
        ReflectionHelpers.setStaticField(GameRenderer.class, "rendered", true);
        // Once a frame is rendered, a missing surface makes onKeyUp return false.
        GLSurfaceView.surfaceReady = false;
        assertFalse(game.onKeyUp(4, back));
        assertTrue(calls.isEmpty());
        GLSurfaceView.surfaceReady = true;
        // Zeroing the last press times makes the first back and menu releases count whatever the
        // clock reads.
        Game.lastBackPress = 0;
        Game.lastMenuPress = 0;
        game.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4));
        // No nativeOnKeyDown(21) appears in the expected list.
        game.onKeyDown(21, new KeyEvent(KeyEvent.ACTION_DOWN, 21));
        // Back releases come at t, t+499 and t+500: the one at 499 ms is dropped and the one at
        // 500 ms goes, giving two nativeSetAndroidBackKey calls.
        game.onKeyUp(4, back);
        advance(499);
        game.onKeyUp(4, back);
        advance(1);
        game.onKeyUp(4, back);
        // Menu releases come at t+500, t+1499 and t+1500: the one 999 ms later is dropped and the
        // one 1000 ms later goes, giving two nativeOnKeyUp(82).
        game.onKeyUp(82, new KeyEvent(KeyEvent.ACTION_UP, 82));
        advance(999);
        game.onKeyUp(82, new KeyEvent(KeyEvent.ACTION_UP, 82));
        advance(1);
        game.onKeyUp(82, new KeyEvent(KeyEvent.ACTION_UP, 82));
        assertEquals(List.of("nativeWantMinimizeOnBackKey()", "nativeOnKeyDown(4)", "nativeSetAndroidBackKey()",
                "nativeSetAndroidBackKey()", "nativeOnKeyUp(82)", "nativeOnKeyUp(82)"), calls);
    }

    @Test
    public void softKeyboardRoutesTextByModeAndBackSubmits() {
        // Default mode sends typed text to nativeShowFriendCode; the field is shown once the
        // posted work runs.
        Game.ShowSoftKeyboard(Game.INPUT_MODE_DEFAULT);
        idle();
        assertEquals(View.VISIBLE, Game.inputEditText.getVisibility());
        assertEquals(1, Game.IsOpenKeyboard());
        assertTrue(shadowOf(Game.inputMethodManager).isSoftInputVisible());
        Game.inputEditText.append("abc12");
        assertTrue(Game.isAddTextChanged());
        Game.inputEditText.append("67890"); // a friend code over 9 characters is not sent while typing
        // Back on the field submits the whole 10-character text and turns the watcher off.
        Game.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(Game.isAddTextChanged());
        assertEquals(List.of("nativeShowFriendCode(abc12)", "nativeShowFriendCode(abc1267890)"), calls);
        idle();
        assertEquals(0, Game.IsOpenKeyboard());
        assertEquals(View.GONE, Game.inputEditText.getVisibility());

        // Alpha mode puts an AlphanumericInputFilter first among the filters and sends text to
        // nativeShowGiftCode.
        Game.ShowSoftKeyboard(Game.INPUT_MODE_ALPHA);
        assertTrue(Game.inputEditText.getFilters()[0] instanceof AlphanumericInputFilter);
        Game.inputEditText.setText("");
        Game.inputEditText.append("Ab9");
        Game.inputEditText.append("b9");
        assertEquals("nativeShowGiftCode(b9)", calls.get(calls.size() - 1));
        // the field keeps its text across modes: the new mode's watcher sees it first
        Game.inputEditText.setText("");
        calls.clear();
        Game.ShowSoftKeyboard(Game.INPUT_MODE_NUMERIC);
        assertEquals(33, Game.inputEditText.getInputType());
        assertTrue(Game.inputEditText.getFilters()[0] instanceof NoSpaceInputFilter);
        // The NoSpaceInputFilter keeps the space from reaching the engine, so
        // nativeShowParentEmail(a b) never appears.
        Game.inputEditText.append("a b");
        Game.inputEditText.append("a@b.c");
        assertEquals("nativeShowParentEmail(a@b.c)", calls.get(calls.size() - 1));
        assertFalse(calls.contains("nativeShowParentEmail(a b)"));
        idle();
        // The GO action closes the keyboard too, as back does in default mode.
        Game.inputEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(0, Game.IsOpenKeyboard());
    }

    @Test
    public void dialogsAndToasts() {
        Game.SetGameLanguage(0);
        // widgetFlag is raised while the disclaimer is up; its negative button stores firstTimeRun
        // as false in the Game store and clears the flag.
        Game.ShowDisclaimer();
        assertTrue(Game.widgetFlag);
        AlertDialog disclaimer = dialog();
        assertEquals(game.getString(2131034935), disclaimer.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        disclaimer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(SUtils.getPreferenceBoolean("firstTimeRun", true, "Game"));
        assertFalse(Game.widgetFlag);

        // The two-string form shows the given text, and its positive button sends
        // nativeOnCloseDisclaimer, the only call since setUp.
        Game.ShowDisclaimer("Terms", "Agree");
        assertEquals("Terms", message());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("nativeOnCloseDisclaimer()"), calls);

        // Dialog ids 0 to 3 each show one resource string; a non-empty third argument replaces
        // that string.
        int[] iap = {2131035006, 2131034984, 2131034995, 2131035017};
        for (int i = 0; i < 4; i++) {
            Game.ShowIAPDialog(i, 0, "");
            assertEquals(game.getString(iap[i]), message());
        }
        Game.ShowIAPDialog(2, 0, "Custom");
        assertEquals("Custom", message());
        // The latest dialog still reads Custom after id 7.
        Game.ShowIAPDialog(7, 0, "");
        assertEquals("Custom", message());
        Game.ShowErrorDialog();
        assertEquals(game.getString(2131035028), message());
        Game.ShowDialogNoInitCamera("No camera", "OK");
        assertEquals("No camera", message());

        // Reward type 1 is counted in blings, plural for 3 and singular for 1; type 0 with 4 is
        // read back through showRewardInfo, whose empty dialogButtonText falls back to the
        // resource button text.
        Game.showTapjoyReward(1, 3);
        assertEquals("Free Reward", String.valueOf(shadowOf(dialog()).getTitle()));
        assertEquals("Congratulations! You got 3 blings.", message());
        Game.showTapjoyReward(1, 1);
        assertEquals("Congratulations! You got 1 bling.", message());
        Game.showTapjoyReward(0, 4);
        Game.dialogButtonText = "";
        Game.showRewardInfo();
        assertEquals("Congratulations! You got 4 kibbles.", message());
        assertEquals(game.getString(2131034935), dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        // The 3000 ms wait moves earlier toasts out of the window. Hello shows; Dropped, at the
        // same instant, and Dropped too, 2500 ms later, are both refused; Again, 5001 ms after
        // Hello, shows, so the count grows by 2.
        advance(3000);
        int toasts = ShadowToast.shownToastCount();
        Game.nativeDialogText("Hello");
        Game.nativeDialogText("Dropped");
        advance(2500);
        Game.nativeDialogText("Dropped too");
        advance(2501);
        Game.nativeDialogText("Again");
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Again", ShadowToast.getTextOfLatestToast());
        // Hide cancels the current toast and clears Game.toast instead of showing text.
        Game.nativeDialogText("Hide");
        assertNull(Game.toast);
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());

        network(true);
        // A last check made 1000 ms ago makes this call query the network again rather than use
        // the cached state.
        Game.lastConnectionCheck = ShadowSystemClock.currentTimeMillis() - 1000;
        Game.splashScreenFunc("promo");
        network(false);
        advance(3000);
        // Offline, with the cache 3000 ms old, the splash shows the toast whose text is the string
        // also used for dialog id 0.
        Game.splashScreenFunc("promo");
        assertEquals(game.getString(2131035006), ShadowToast.getTextOfLatestToast());
        // The last recorded native call is still the select for promo.
        assertEquals("nativeSplashScreenSelect(promo)", calls.get(calls.size() - 1));
    }

    @Test
    public void progressOverlayKindleBarAndClipboard() {
        Game.ShowProgressBar();
        assertEquals(View.VISIBLE, Game.progressBar.getVisibility());
        assertTrue(Game.progressBarVisible);
        Game.HideProgressBar();
        assertEquals(View.GONE, Game.progressBar.getVisibility());
        assertFalse(Game.progressBarVisible);

        // Flags are read first so the check can show that the first manufacturer string leaves
        // them untouched.
        int before = game.getWindow().getAttributes().flags;
        Game.manufacturer = "htc";
        Game.model = "kindle fire";
        Game.HideKindleFireBar();
        assertEquals(before, game.getWindow().getAttributes().flags);
        // With the matching manufacturer and model, hiding sets both bits of 0x80000400 inside the
        // 0x80000c00 mask, and showing keeps only 0x400.
        Game.manufacturer = "amazon";
        Game.HideKindleFireBar();
        assertEquals(0x80000400, game.getWindow().getAttributes().flags & 0x80000c00);
        Game.ShowKindleFireBar();
        assertEquals(0x400, game.getWindow().getAttributes().flags & 0x80000c00);
        // With this model, the bar is handled through the decor view's system UI visibility
        // instead of window flags: 7 when hidden and 1792 when shown.
        Game.model = "kfot";
        View root = game.getWindow().getDecorView();
        Game.HideKindleFireBar();
        assertEquals(7, root.getSystemUiVisibility());
        Game.ShowKindleFireBar();
        assertEquals(1792, root.getSystemUiVisibility());

        // The text goes to the text-only ClipboardManager, which is where it is read back.
        Game.CopyToClipBoard("code123");
        assertEquals("code123", String.valueOf(
                ((android.text.ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText()));
    }

    @Test
    public void linksCarryTheirIdsAndLanguage() throws Exception {
        // Language 4 adds lg=ES to browser and support links but lg=SP to the review link.
        Game.SetGameLanguage(4);
        Game.openBrowser("");
        // With no handler for http, nothing is started and a toast says so.
        Game.openBrowser("http://x.example/a?udid=IMEI&Extra_8=&opref=Encode64 &b=1");
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("No browser was found to open the link.", ShadowToast.getTextOfLatestToast());
        addBrowser();
        // The IMEI placeholder becomes Base64 of device info 7. The empty Extra_8 is filled with
        // Base64 of device info 8. The Encode64 placeholder and its trailing space become null,
        // and lg=ES is appended.
        Game.openBrowser("http://x.example/a?udid=IMEI&Extra_8=&opref=Encode64 &b=1");
        assertEquals("http://x.example/a?udid=" + b64(Game.getDeviceInfo(7)) + "&Extra_8=" + b64(Game.getDeviceInfo(8))
                + "&opref=null&b=1&lg=ES", shadowOf(game).getNextStartedActivity().getDataString());
        Game.launchCustomerSupport();
        assertEquals("http://ads.redirect.example/redir/?from=PEAS&op=AMAZ&ctg=SUPPORT&opref="
                + b64(Game.getDeviceInfo(7)) + "&lg=ES", shadowOf(game).getNextStartedActivity().getDataString());

        String device = Build.MANUFACTURER + "_" + Build.MODEL;
        String country = Locale.getDefault().getCountry();
        // Type 0 only builds rateUrl: the query goes through Encrypter.crypt and is sent as data
        // with enc=1.
        Game.RateTheGame(0);
        assertEquals("http://ads.redirect.example/redir/?data=" + Encrypter.crypt("from=PEAS&op=AMAZ&t=review&game=PEAS"
                + "&ctg=GAME_REVIEW&ver=2.2.1c&lg=SP&country=" + country + "&d=" + device + "&f="
                + Build.VERSION.RELEASE + "&udid=" + DEVICE_ID) + "&enc=1", Game.rateUrl);
        // Type 1 fetches rateUrl through getRedirectURL on another thread. The latch waits up to
        // 10 s, and the frequency check shows the URL is fetched exactly once.
        ShadowGameNet.fetch = new CountDownLatch(1);
        Game.RateTheGame(1);
        assertTrue(ShadowGameNet.fetch.await(10, TimeUnit.SECONDS));
        assertEquals(1, Collections.frequency(ShadowGameNet.fetched, Game.rateUrl));

        // Language 11 gives lg=EN, and in this URL spaces are removed from the device string.
        Game.SetGameLanguage(11);
        assertEquals("http://ads.redirect.example/redir/?from=PEAS&op=AMAZ&pp=1&game=PEAS&ver=2.2.1c&lg=EN&country="
                + country + "&d=" + device.replace(" ", "") + "&f=" + Build.VERSION.RELEASE + "&udid=" + DEVICE_ID
                + "&ctg=FBOOK", Game.buildFacebookURL(Game.adUrlTemplate));

        Game.launchShare();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // From here on, starting an activity that nothing resolves fails, so SendSMS shows the
        // error dialog with the same string as ShowErrorDialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Game.SetGameLanguage(0);
        Game.SendSMS("hi");
        assertEquals(game.getString(2131035028), message());
    }

    @Test
    public void deviceAndFiles() {
        // Rows are language, country and expected code; pt and zh are split by country, and a pair
        // with no code of its own, such as pt_PT, zh_TW or nl_NL, gives 0.
        Object[][] languages = {{"en", "US", 0}, {"fr", "FR", 1}, {"pt", "BR", 8}, {"pt", "PT", 0},
                {"zh", "CN", 7}, {"zh", "TW", 0}, {"ar", "EG", 11}, {"nl", "NL", 0}};
        for (Object[] l : languages) {
            Locale.setDefault(new Locale((String) l[0], (String) l[1]));
            assertEquals(l[2], Game.GetPhoneLanguage());
        }
        // Rows are manufacturer, model, product and the code getManufacture is expected to give;
        // the last row matches none and gives 0.
        String[][] makers = {{"motorola", "droid2", "", "7"}, {"motorola", "mb525", "", "8"},
                {"motorola", "xt910", "", "1"}, {"htc", "t-mobile g2", "htc_vision", "6"}, {"htc", "one", "", "3"},
                {"amazon", "kfot", "", "9"}, {"lge", "nexus 4", "", "0"}};
        for (String[] m : makers) {
            Game.manufacturer = m[0];
            Game.model = m[1];
            Game.product = m[2];
            assertEquals(Integer.parseInt(m[3]), Game.getManufacture());
        }
        assertEquals(Build.MODEL, Game.getDeviceInfo(0));
        assertEquals("Android", Game.getDeviceInfo(1));
        // Index 6 and an unknown index both give "-".
        assertEquals("-", Game.getDeviceInfo(6));
        assertEquals("-", Game.getDeviceInfo(42));

        File sd = new File(game.getFilesDir(), "sd");
        sd.mkdirs();
        // Points the installer store's SDFolder at sd, the folder that the ark file checks below
        // list.
        SUtils.setPreference("SDFolder", sd.getPath(), GameInstaller.mPreferencesName);
        TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals(DEVICE_ID, Game.getIMEI());
        // With no phone id, getIMEI falls back to android_id.
        shadowOf(phone).setDeviceId(null);
        Settings.Secure.putString(game.getContentResolver(), "android_id", "a1b2c3");
        assertEquals("a1b2c3", Game.getIMEI());
        // With android_id empty as well, getIMEI returns a 32-character id, and a second call
        // returns the same one.
        Settings.Secure.putString(game.getContentResolver(), "android_id", "");
        String kept = Game.getIMEI();
        assertEquals(32, kept.length());
        assertEquals(kept, Game.getIMEI());

        network(true);
        // With the last check 1000 ms old, the first call queries and gets 1. Offline, 999 ms
        // later the cached 1 comes back; at 1000 ms the state is queried again and gives 0.
        Game.lastConnectionCheck = ShadowSystemClock.currentTimeMillis() - 1000;
        assertEquals(1, Game.isConnected());
        network(false);
        advance(999);
        assertEquals(1, Game.isConnected());
        advance(1);
        assertEquals(0, Game.isConnected());

        Game.enableWifi(0);
        assertEquals(0, Game.isWifiEnabled());
        Game.enableWifi(1);
        assertEquals(1, Game.isWifiEnabled());

        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // Stream 3 is set to (int)(max*0.7); the test expects a later 0.5 to leave it as it was,
        // and getMasterVolume to report volume/max.
        int max = audio.getStreamMaxVolume(3);
        Game.setMasterVolume(0.7f);
        assertEquals((int) (max * 0.7f), audio.getStreamVolume(3));
        Game.setMasterVolume(0.5f);
        assertEquals((int) (max * 0.7f), audio.getStreamVolume(3));
        assertEquals((float) audio.getStreamVolume(3) / max, Game.getMasterVolume(), 0.0001f);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        // The offset is in seconds: +02:00 is 2*3600 = 7200.
        assertEquals(7200, Game.getGMTOffset());

        // CreateDirectory makes folders named like files. Only the .ark and .obb names count,
        // returned here in name order: a.obb is 0, b.ark is 1, and index 2 gives an empty string.
        for (String name : new String[] {"b.ark", "a.obb", "c.txt"})
            Game.CreateDirectory(new File(sd, name).getPath());
        assertEquals(2, Game.GetNumArkFiles());
        assertEquals(sd.getPath() + "/a.obb", Game.GetArkFilename(0));
        assertEquals(sd.getPath() + "/b.ark", Game.GetArkFilename(1));
        assertEquals("", Game.GetArkFilename(2));
        // Returns 0 both when the folder exists and when its parent x is missing; in the second
        // case nothing is made, as the check on x shows.
        assertEquals(0, Game.CreateDirectory(sd.getPath() + "/c.txt"));
        assertEquals(0, Game.CreateDirectory(sd.getPath() + "/x/y"));
        assertEquals(1, Game.DirectoryExists(sd.getPath() + "/c.txt"));
        assertEquals(0, Game.DirectoryExists(sd.getPath() + "/x"));

        // Base64 with CRLF after the padded text: 1, 2 and 3 bytes give 2, 1 and 0 '=' signs.
        assertEquals("YQ==\r\n", Game.encode("a"));
        assertEquals("YWI=\r\n", Game.encode("ab"));
        assertEquals("YWJj\r\n", Game.encode("abc"));
        String hundred = "x".repeat(100);
        // Lines break at 76 characters: 100 characters give 76, CRLF, the other 24, CRLF.
        assertEquals(hundred.substring(0, 76) + "\r\n" + hundred.substring(76) + "\r\n", Game.splitLines(hundred));
        // The array is filled with zero bytes up to the given length.
        assertArrayEquals(new byte[] {1, 2, 0, 0}, Game.zeroPad(4, new byte[] {1, 2}));
    }

    @Test
    public void gamesOwnFacebookCalls() throws Exception {
        // setUp cleared the active session, so the game starts logged out.
        assertFalse(Game.facebookGLSocialLib_isLoggedIn());
        ShadowGameNet.fetch = new CountDownLatch(1);
        // Login fetches the built Facebook URL through getRedirectURL on another thread, and
        // reports callback id 1 once the queued work runs.
        Game.facebookGLSocialLib_login(0);
        idle();
        assertTrue(ShadowGameNet.fetch.await(10, TimeUnit.SECONDS));
        assertEquals(Game.buildFacebookURL(Game.adUrlTemplate), ShadowGameNet.fetched.get(0));
        assertTrue(Game.facebookGLSocialLib_isLoggedIn());
        assertFalse(Game.facebookGLSocialLib_getAccessToken().isEmpty());
        assertEquals(List.of("nativeFacebookCallback(1,true,{\"login\":true})"), calls);

        calls.clear();
        // The post parameters land in postBundle under their keys, and the sent callback fires
        // exactly once.
        Game.facebookGLSocialLib_postToWall("Cap", "http://l.example", "Name", "http://p.example/p.png", "Desc");
        idle();
        assertEquals("Name", Game.postBundle.getString("name"));
        assertEquals("Cap", Game.postBundle.getString("caption"));
        assertEquals(1, Collections.frequency(calls, "nativeFacebookPostToWallSent(true)"));

        calls.clear();
        // Graph results carry the caller's id, 7 here, while the request reports id 2; the test
        // removes the request's entry first so it does not rely on their order.
        Game.facebookGLSocialLib_sendGraph(7, "me/friends");
        Game.facebookGLSocialLib_sendRequest("Play with me", "Invite", "1234");
        idle();
        assertTrue(calls.remove("nativeFacebookCallback(2,true,{\"request\":true})"));
        assertTrue(calls.get(0), calls.get(0).startsWith("nativeFacebookCallback(7,true,{")
                && calls.get(0).contains("friends"));

        calls.clear();
        // Logged out, the request reports false and the graph call passes the text Session is not
        // open with its id 8.
        Game.facebookGLSocialLib_logout(0);
        idle();
        assertFalse(Game.facebookGLSocialLib_isLoggedIn());
        Game.facebookGLSocialLib_sendGraph(8, "me");
        Game.facebookGLSocialLib_sendRequest("Play with me", "Invite", "1234");
        idle();
        assertEquals(List.of("nativeFacebookCallback(2,false,{\"request\":false})",
                "nativeFacebookCallback(8,false,Session is not open)"), calls);

        // The placeholder id is accepted, while "123" throws IllegalArgumentException.
        Game.facebookGLSocialLib_setAppId("YOUR_FACEBOOK_APP_ID");
        try {
            Game.facebookGLSocialLib_setAppId("123");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void cameraOrientationAndLoadTracker() {
        // AsyncTask work now runs inline, so the camera start completes before idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Game.startInitCameraStatic();
        idle();
        assertEquals(List.of("setInitCameraResult(0)"), calls);
        Game.hasCamera = true;
        Game.deinitQCAR();

        calls.clear();
        android.view.Display display = game.getWindowManager().getDefaultDisplay();
        // Rotations 1, 1, 2 and 3 with their angles record two flips and end with reverse
        // landscape reported as 1.
        for (int rotation : new int[] {1, 1, 2, 3}) {
            shadowOf(display).setRotation(rotation);
            Game.orientationListener.onOrientationChanged(rotation * 90);
        }
        assertEquals(1, Game.isReverseLandscape());
        // With the surface not ready, a rotation change records no flip.
        GLSurfaceView.surfaceReady = false;
        shadowOf(display).setRotation(1);
        Game.orientationListener.onOrientationChanged(90);
        assertEquals(List.of("nativeFlipCamera()", "nativeFlipCamera()"), calls);

        calls.clear();
        List<Runnable> background = new ArrayList<Runnable>();
        // Tasks are now only queued, so the test decides when the background part runs.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Game.startLoadTrackerTaskStatic();
        // Ending before the background part has run clears loadTrackerTask.
        Game.endLoadTrackerTaskStatic();
        assertNull(Game.loadTrackerTask);
        Game.startLoadTrackerTaskStatic();
        // Here the background part runs and idle delivers its main-thread step. Ending afterwards
        // leaves the task set and one nativeLoadTrackerData recorded.
        for (Runnable r : background)
            r.run();
        idle();
        Game.endLoadTrackerTaskStatic();
        assertNotNull(Game.loadTrackerTask);
        assertEquals(List.of("nativeLoadTrackerData()"), calls);
    }
}
