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

    protected ApiTask() {
    }

    protected ApiTask(Callback callback) {
        this.callback = callback;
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

    protected void deliverResponse(Result result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
