/*
 * Base for push tasks: a subclass supplies computeResult, and postResult wraps a result as an
 * Integer in a TaskStatusRunnable. That runnable is posted to the main looper, so postResult can
 * be called from any thread.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.os.Handler;
import android.os.Looper;

/**
 * A task whose result is computed on a worker thread (TaskResultRunnable) and handed back to the
 * main thread (TaskStatusRunnable).
 */
abstract class AsyncTask
{
    boolean cancelled = false;
    
    protected abstract int computeResult();
    
    static void postResult(final AsyncTask task, final int result) {
        new Handler(Looper.getMainLooper()).post(new TaskStatusRunnable(task, Integer.valueOf(result)));
    }
}
