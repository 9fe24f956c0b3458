/*
 * Robolectric tests for push notifications: the three notification builders, the PushDatabase
 * tables for messages and endpoints, and the paths that pass push data on to the engine.
 * ShadowUtils replaces nativeSendPNData and keeps each string it gets in order. Push data arrives
 * either as a broadcast, once SimplifiedAndroidUtils.Init has run, or as an intent delivered to
 * Game.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import com.solsatra.android.AMAZ.GloftPEAS.Game;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushNotificationTest.ShadowUtils.class)
public class PushNotificationTest {
    /** Records what the engine is handed. */
    @Implements(SimplifiedAndroidUtils.class)
    public static class ShadowUtils {
        /**
         * Static and shared: the test that reads it clears it first.
         */
        static final List<String> data = new ArrayList<>();

        @Implementation
        protected static void nativeSendPNData(String s) {
            data.add(s);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildersSetFieldsAndAreSilentOnlyInQuietTime() {
        // Recent SDKs require a PendingIntent to state its mutability, so the intent is made
        // immutable.
        PendingIntent tap = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        PushBuilder[] builders = {
            new LegacyPushBuilder(context), new LargeIconPushBuilder(context), new BigTextPushBuilder(context)};
        // Worked table: at 7:30 and 22:30 the notification is silent (defaults 0); at 8:30 and
        // 21:30 it uses DEFAULT_ALL (-1). So 7 and 22 fall inside quiet time and 8 and 21 do not.
        int[] hours = {7, 8, 21, 22};
        int[] defaults = {0, -1, -1, 0};
        for (int i = 0; i < hours.length; i++) {
            Calendar now = Calendar.getInstance();
            // Moves the device clock to hours[i]:30 on a fixed day, so only the hour changes
            // between rounds.
            now.set(2030, 0, 1, hours[i], 30, 0);
            SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
            for (PushBuilder builder : builders) {
                // Text comes before title in the arguments; the time 1234 must come back unchanged
                // as when.
                Notification n = builder.set("text", "title", 7, 1234L, tap);
                assertEquals("title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
                assertEquals("text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
                assertEquals(1234L, n.when);
                assertSame(tap, n.contentIntent);
                // The failure message names the hour and the builder, so it shows which of the
                // twelve combinations went wrong.
                assertEquals(hours[i] + ":" + builder, defaults[i], n.defaults);
                // Every builder sets auto-cancel, so tapping the notification removes it.
                assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
            }
        }
    }

    @Test
    public void databaseStoresMessagesAndOneRowPerEndpoint() {
        PushDatabase db = new PushDatabase(context);
        ContentValues endpoint = new ContentValues();
        endpoint.put("transport", "adm");
        endpoint.put("registration_id", "r1");
        db.saveEndpoint(endpoint); // not open yet: does nothing
        db.open();
        ContentValues message = new ContentValues();
        message.put("message_content", "hello");
        for (String group : new String[] {"a", "b"}) {
            message.put("message_group", group);
            db.insertMessage(message);
        }
        // Saving the same endpoint twice still leaves one Endpoint row.
        db.saveEndpoint(endpoint);
        db.saveEndpoint(endpoint);
        // Deletes by column and value, so only group "b" is left.
        db.deleteMessages("message_group", "a");
        db.deleteMessages("no_such_column", "b"); // the error is swallowed

        // Reads through a new helper rather than through db, so the check sees what was written to
        // the database.
        SQLiteDatabase sql = new PushDatabaseHelper(context).getReadableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(sql, "Endpoint"));
        Cursor c = sql.query("Message", new String[] {"message_group", "message_content"}, null, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("b", c.getString(0));
        assertEquals("hello", c.getString(1));
        c.close();
    }

    @Test
    public void pushDataReachesTheEngine() {
        ShadowUtils.data.clear();
        // Init needs an activity; the broadcasts below reach the engine only after it has run.
        SimplifiedAndroidUtils.Init(Robolectric.buildActivity(Activity.class).setup().get());
        // Only the action made of the package name plus ".get_broadcast_push" is handled; the
        // "other" broadcast carries the same extra and is ignored. Idling the main looper delivers
        // both broadcasts.
        context.sendBroadcast(new Intent(context.getPackageName() + ".get_broadcast_push")
            .putExtra("get_broadcast_push", "pn1"));
        context.sendBroadcast(new Intent("other").putExtra("get_broadcast_push", "x"));
        shadowOf(Looper.getMainLooper()).idle();
        // a tapped notification reaches Game: its data goes on, an intent without it sends nothing
        ActivityController<Game> game = Robolectric.buildActivity(Game.class);
        game.newIntent(new Intent().putExtra("get_broadcast_push", "pn2"));
        game.newIntent(new Intent());
        assertEquals(Arrays.asList("pn1", "pn2"), ShadowUtils.data);
    }
}
