/*
 * Opens push.db at version 1; onCreate makes both tables when the file is first created.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push database: received messages, and one endpoint (registration) per transport.
 */
final class PushDatabaseHelper extends SQLiteOpenHelper
{
    PushDatabaseHelper(final Context context) {
        super(context, "push.db", null, 1);
    }
    
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // Each message row keeps its alarm id, creation and schedule times, group, type and
        // content.
        db.execSQL("CREATE TABLE Message (_id INTEGER PRIMARY KEY AUTOINCREMENT, pn_alarm_id INTEGER, creation_time INTEGER, schedule_time INTEGER, message_group TEXT, type INTEGER, message_content TEXT)");
        // transport is UNIQUE, so each transport keeps one registration, and a second plain insert
        // for the same transport fails.
        db.execSQL("CREATE TABLE Endpoint (_id INTEGER PRIMARY KEY AUTOINCREMENT, transport TEXT UNIQUE, registration_id TEXT)");
    }
    
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any version change drops both tables, losing stored messages and registrations.
        db.execSQL("DROP TABLE IF EXISTS Message");
        db.execSQL("DROP TABLE IF EXISTS Endpoint");
        this.onCreate(db);
    }
}
