/*
 * Replaces IGPFreemiumActivity's HTTP fetch: it logs every URL asked for and returns one preset
 * reply, which is null until a test sets it.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Test shadow: answers for the promotions, web screen and browser servers with `reply`. */
@Implements(IGPFreemiumActivity.class)
public class ShadowIGPFreemiumActivity extends ShadowActivity {
    static String reply;
    static final List<String> urls = new ArrayList<>();

    @Implementation
    protected static String getHttpResponse(String url) {
        urls.add(url);
        return reply;
    }

    /** Waits until the background work handed to AsyncTask.execute so far is done. */
    static void drain() throws Exception {
        FutureTask<Object> done = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task finishes only
        // after all work queued before it; get gives up with a TimeoutException after 20 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(20, TimeUnit.SECONDS);
    }
}
