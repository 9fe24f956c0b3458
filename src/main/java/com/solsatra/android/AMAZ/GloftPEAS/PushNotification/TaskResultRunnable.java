/*
 * When run, it computes the task's integer result and passes it with the task to the static
 * AsyncTask.postResult.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

import android.os.Bundle;

final class TaskResultRunnable implements Runnable
{
    final Bundle data;
    final AsyncTask task;
    
    TaskResultRunnable(final AsyncTask task, final Bundle data) {
        this.task = task;
        this.data = data;
    }
    
    @Override
    public final void run() {
        // The Bundle is not passed on.
        final int result = this.task.computeResult();
        AsyncTask.postResult(this.task, result);
    }
}
