/*
 * SQLiteOpenHelper for glshare.db at version 1; onCreate runs only when the file is first made.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database behind KeyProvider: one table, "glshare", of keys and their values. */
public class KeyDatabaseHelper extends SQLiteOpenHelper
{
	public KeyDatabaseHelper(Context context) {
		super(context, "glshare.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// key has no UNIQUE constraint, so the table allows one key in several rows.
		db.execSQL("CREATE TABLE glshare (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, losing every stored key.
		db.execSQL("DROP TABLE IF EXISTS glshare");
		onCreate(db);
	}
}
