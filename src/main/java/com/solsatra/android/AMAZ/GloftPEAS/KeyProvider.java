package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider
{
	
	/** The handle to our database. */
	private KeyDatabaseHelper dbHelper;
	public static final int KEYS_CODE = 1;
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/mt-key";
	private static final String AUTHORITY = "com.solsatra.android.AMAZ.GloftPEAS.KeyProvider";
	private static final String TABLE_PATH = "key";
	public static final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/"+TABLE_PATH);
	/**
	 * Only the exact authority/key path maps to KEYS_CODE; a path with a trailing row id gives
	 * NO_MATCH.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	static
	{
	    uriMatcher.addURI(AUTHORITY, TABLE_PATH, KEYS_CODE );
	   
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int cnt                    = 0;
		int match                  = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (KEYS_CODE != match)
		{
			throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		
		// A null selection deletes every row; the number of rows removed is returned.
		cnt = db.delete("glshare", selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		
		return cnt;
	}

	/**
	 * Gives the directory MIME type for the table path and null for any other URI.
	 */
	@Override
	public String getType(Uri uri) {
		String tpe ="";
	    switch (uriMatcher.match(uri)) {
	    case KEYS_CODE: tpe = CONTENT_TYPE; break;
	    default: tpe = null;
	   
	    }
	    
	    return tpe;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri u            = null;
	    int match  = uriMatcher.match(uri);
	    long rowID       = -1;
	   
	    switch (match)
	    {
	    case KEYS_CODE:
	           // SQLite's insert returns -1 on failure, so only a positive id produces a result
	           // URI.
	           rowID  = dbHelper.getWritableDatabase().insert("glshare", null, values);
	           if (rowID > 0)
	           {
	               // The result ends in the new row id, for example …/key/5; the matcher does not
	               // accept that form, so it cannot be passed back to this provider's other
	               // methods.
	               u =  ContentUris.withAppendedId(uri, rowID);
	           }
	           break;
	    default:
	    	throw new IllegalArgumentException("Invalid URI for insert");
	    }
	   
	    if (rowID > 0)
	    {
	        getContext().getContentResolver().notifyChange(uri, null);
	        return u;
	    }
	   
	    // Reached only when the insert failed: a SQLException is thrown rather than returning
	    // null.
	    throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new KeyDatabaseHelper(this.getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		Cursor c              = null;
		
        builder.setTables("glshare");
	    switch (uriMatcher.match(uri))
	    {
	    case KEYS_CODE:
	           break;
	    default:
	    	throw new IllegalArgumentException("Unknown URI");
	    }
	   
	    // Grouping and having are null, so rows come back unaggregated, ordered only by sortOrder.
	    c = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
	    
	    c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int match     = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
	    int count = 0;
	    switch (match)
	    {
	    case KEYS_CODE:
	           count = db.update("glshare", values, selection, selectionArgs);
	           break;
	    default:
	    	throw new IllegalArgumentException("Unknown URI");
	    }
	   
	    // Observers are notified even when no row changed.
	    getContext().getContentResolver().notifyChange(uri, null);
	    return count;
	}
	   
}
