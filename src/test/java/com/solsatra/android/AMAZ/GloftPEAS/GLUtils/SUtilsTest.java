/*
 * Checks SUtils against the Robolectric application, then Encrypter. Typed preferences are stored
 * under named stores and read back with defaults. A file in a subfolder reads as null until it is
 * written, and then reads back the same text. Encrypter's output must be URL-safe Base64 that
 * decodes to the input.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SUtilsTest {

    @Test
    public void preferencesAndFilesRoundTrip() throws Exception {
        SUtils.setContext(RuntimeEnvironment.getApplication());
        SUtils.setPreference("count", 3, "Game");
        SUtils.setPreference("flag", true, "Game");
        SUtils.setPreference("SDFolder", "/data/game", "installer");
        assertEquals(3, SUtils.getPreferenceInt("count", 0, "Game"));
        assertTrue(SUtils.getPreferenceBoolean("flag", false, "Game"));
        assertEquals("/data/game", SUtils.getPreferenceString("SDFolder", "installer"));
        // Each name is its own store, and an absent key gives the literal "" that callers
        // compare with by reference.
        assertEquals(0, SUtils.getPreferenceInt("count", 0, "installer"));
        assertSame("", SUtils.getPreferenceString("SDFolder", "Game"));
        // The overload with a default returns that default for an absent key.
        assertEquals("x", SUtils.getPreferenceString("SDFolder", "x", "Game"));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sub/.nomedia");
        // Before anything is written, the read gives null rather than an empty string.
        assertNull(SUtils.ReadFile(file.getPath()));
        SUtils.WriteFile(file.getPath(), "abc123");
        assertEquals("abc123", SUtils.ReadFile(file.getPath()));
    }

    @Test
    public void cryptOutputIsSafeInAUrl() {
        // The query mixes spaces, '/', '?', '+', '~' and characters above 0x7F, so plain Base64 or
        // URL encoding would put characters outside the pattern checked below.
        String query = "from=PEAS&lg=EN&d=Acme Tab/7?+~ü" + "\u00ff\u00fe\u00fb";
        String out = Encrypter.crypt(query);
        assertTrue(out, out.matches("[A-Za-z0-9_-]+"));
        // Decoding with the URL-safe alphabet rebuilds the exact query, so crypt's output carries
        // the whole input.
        assertEquals(query, new String(android.util.Base64.decode(out, android.util.Base64.URL_SAFE)));
    }
}
