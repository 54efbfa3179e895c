/*
 * Fetches a URL as text off the main thread and hands the outcome to a callback. DownloadTask, an
 * AsyncTask, passes its first argument to the static fetch, which wraps OptimizelyNetworkUtil with
 * the string parser. It then reports either the text or the error code to its
 * OptimizelyNetworkResult. The outer downloadTask field is cleared when the task finishes.
 */
package com.optimizely.Network;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.Optimizely;

import okhttp3.OkHttpClient;

public class OptimizelyDownloader {
    @NonNull
    public final Optimizely optimizely;
    @Nullable
    public DownloadTask downloadTask;

    public OptimizelyDownloader(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    /**
     * Tests if the current SDK mode is Preview.
     */
    public static boolean isPreviewMode() {
        return Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.PREVIEW;
    }

    @NonNull
    protected static Pair<String, Integer> fetch(@NonNull String url, int timeout,
                                                 @NonNull Optimizely optimizely) {
        final OkHttpClient okHttpClient = new OkHttpClient();
        // A new OkHttp client is built on each call, so fetches share no connection pool.
        return new OptimizelyNetworkUtil<String>(optimizely, timeout, OptimizelyNetworkUtil.stringParser).download(okHttpClient, url);
    }

    public class DownloadTask extends AsyncTask<String, Void, String> {
        @Nullable
        private final com.optimizely.LogAndEvent.Result<Void> readySignal;
        private final OptimizelyNetworkResult<String> result;
        private final int timeout;

        public DownloadTask(OptimizelyNetworkResult<String> result,
                            @NonNull int timeout) {
            this.result = result;
            this.timeout = timeout;
            this.readySignal = null;
        }

        /**
         * Downloads the given URL; runs on a background thread.
         */
        @Nullable
        @Override
        protected String doInBackground(String... strings) {
            if (readySignal != null) {
                readySignal.get();
            }
            // Only the first URL is used; a null one fails with the same code download gives for a
            // non-2xx status.
            final String url = strings[0];
            if (url == null) {
                result.onFailure(3587);
                return null;
            }

            final Pair<String, Integer> fetch = fetch(url, this.timeout, optimizely);
            final String downloaded = fetch.first;
            if (downloaded != null) {
                // Both callbacks are called from doInBackground, so they run on the background
                // thread, not the UI thread.
                result.onSuccess(downloaded);
            } else {
                result.onFailure(fetch.second);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread after doInBackground returns, dropping the outer reference to
            // the finished task.
            downloadTask = null;
        }
    }

}
