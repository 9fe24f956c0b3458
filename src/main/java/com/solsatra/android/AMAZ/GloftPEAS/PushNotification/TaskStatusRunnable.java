/*
 * Carries a task and an Integer. When run, it checks the task's cancelled flag inside a try block
 * that swallows any exception.
 */
package com.solsatra.android.AMAZ.GloftPEAS.PushNotification;

final class TaskStatusRunnable implements Runnable {
    final Integer value;
    final AsyncTask task;
    
    TaskStatusRunnable(final AsyncTask task, final Integer value) {
        this.task = task;
        this.value = value;
    }
    
    @Override
    public final void run() {
        try {
            if (this.task.cancelled) {
            }
            else {
            }
        }
        catch (Exception ex) {}
    }
}
