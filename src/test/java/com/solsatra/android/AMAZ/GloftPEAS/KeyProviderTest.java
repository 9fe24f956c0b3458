/*
 * Robolectric test that registers KeyProvider and sends insert, update, query and delete through
 * the ContentResolver on rows with key and value columns. Rows are selected with "key=?". It also
 * checks that the provider serves only its table URI, not the row URIs its own insert returns.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyProviderTest {

    @Test
    public void sharesKeysThroughTheResolver() {
        // The resolver sends KeyProvider.CONTENT_URI to the provider through this authority, so
        // the two must match.
        Robolectric.setupContentProvider(KeyProvider.class, "com.solsatra.android.AMAZ.GloftPEAS.KeyProvider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("key", "anon");
        values.put("value", "1234");
        Uri row = resolver.insert(KeyProvider.CONTENT_URI, values);
        // insert returns the table URI with a row segment after a slash.
        assertTrue(row.toString().startsWith(KeyProvider.CONTENT_URI + "/"));

        values.put("value", "5678");
        // update and delete return how many rows matched the key, which is 1 for the single "anon"
        // row.
        assertEquals(1, resolver.update(KeyProvider.CONTENT_URI, values, "key=?", new String[] {"anon"}));
        try (Cursor c = resolver.query(KeyProvider.CONTENT_URI, new String[] {"value"}, "key=?", new String[] {"anon"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("5678", c.getString(0));
        }
        assertEquals(1, resolver.delete(KeyProvider.CONTENT_URI, "key=?", new String[] {"anon"}));
        // After the delete, a query with no selection finds no rows at all.
        try (Cursor c = resolver.query(KeyProvider.CONTENT_URI, null, null, null, null)) {
            assertFalse(c.moveToFirst());
        }
        // Only the table's own path is served: the row URI that insert returns is refused.
        try {
            resolver.query(row, null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
