package com.fenlazo.util.android.api;

import android.app.Activity;

/**
 * An api call run off the main thread. runInBackground does the work; its result comes back on
 * the main thread through onPostExecute2, onTaskResult and deliverResponse to the callback.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class ApiTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {

    protected Callback callback;

    protected Activity activity;

    /** Set by runInBackground when the call failed; the callback then gets onError. */
    protected Exception exception;

    protected ApiTask() {
    }

    protected ApiTask(Callback callback) {
        this.callback = callback;
    }

    /** A task with a code telling its kind of call apart (kept for the caller). */
    protected int taskCode;

    protected ApiTask(Callback callback, int taskCode) {
        this.callback = callback;
        this.taskCode = taskCode;
    }

    protected ApiTask(Activity activity) {
        this.activity = activity;
    }

    /** The work; runs on a background thread. */
    protected abstract Object runInBackground();

    /** Starts the task. */
    public final ApiTask<Params, Progress, Result> execute2() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
        return this;
    }

    public final void cancel() {
        cancel(true);
    }

    @Override
    protected final void onPreExecute() {
        onPreExecute2();
    }

    protected void onPreExecute2() {
    }

    @Override
    protected final Result doInBackground(Params... params) {
        return (Result) runInBackground();
    }

    @Override
    protected final void onPostExecute(Result result) {
        onPostExecute2(result);
    }

    protected void onPostExecute2(Result result) {
        onTaskResult(result);
    }

    protected void onTaskResult(Result result) {
        deliverResponse(result);
    }

    protected void setException(Exception exception) {
        this.exception = exception;
    }

    protected void deliverResponse(Result result) {
        if (callback != null) {
            if (exception != null) {
                callback.onError(exception);
            } else {
                callback.onSuccess(result);
            }
        }
    }
}
