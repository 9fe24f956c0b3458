/*
 * Wraps a SQLite database with two tables. Message rows can be inserted or deleted by a column
 * match, and Endpoint rows are inserted or replaced. open must run first to obtain the writable
 * database. Each method catches its own exceptions and gives no result back to the caller.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class PushDatabase
{
    private String[] endpointColumns;
    private SQLiteDatabase database;
    private PushDatabaseHelper dbHelper;
    private String[] messageColumns;
    
    public PushDatabase(final Context context) {
        this.messageColumns = new String[] { "_id", "pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content" };
        this.endpointColumns = new String[] { "_id", "transport", "registration_id" };
        this.dbHelper = new PushDatabaseHelper(context);
    }
    
    private void close() {
        try {
            this.dbHelper.close();
        }
        catch (Exception ex) {}
    }
    
    public final void deleteMessages(final String column, final String value) {
        try {
            // column is concatenated as a column name, while value is bound as an argument.
            this.database.delete("Message", column + "=?", new String[] { value });
        }
        catch (Exception ex) {}
    }
    
    public final void insertMessage(final ContentValues contentValues) {
        try {
            // The row id returned by insert goes straight into the selection, so the query reads
            // back only the new row. The cursor is moved and closed without its values being read.
            final Cursor cursor = this.database.query("Message", this.messageColumns, "_id = " + this.database.insert("Message", null, contentValues), null, null, null, null);
            cursor.moveToFirst();
            cursor.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * database stays null until this succeeds, and the other methods then fail inside their catch
     * blocks.
     */
    public final void open() {
        try {
            this.database = this.dbHelper.getWritableDatabase();
        }
        catch (SQLException ex) {}
    }
    
    public final void saveEndpoint(final ContentValues contentValues) {
        try {
            // On a unique-constraint conflict, replace deletes the old row and inserts the new
            // one.
            this.database.replace("Endpoint", null, contentValues);
        }
        catch (Exception ex) {}
    }
}
