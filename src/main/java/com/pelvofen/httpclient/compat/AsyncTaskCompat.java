/*
 * Starts AsyncTasks on the shared thread pool so they run side by side instead of one after
 * another.
 */
package com.pelvofen.httpclient.compat;

import android.os.AsyncTask;

/**
 * Runs tasks in parallel on every platform version.
 */
public final class AsyncTaskCompat {

    private AsyncTaskCompat() {
    }

    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        if (task == null)
            throw new IllegalArgumentException("task can not be null");
        // A task can start only once; executing the same task again throws IllegalStateException.
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
