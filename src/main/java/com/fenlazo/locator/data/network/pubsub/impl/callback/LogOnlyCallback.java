package com.fenlazo.locator.data.network.pubsub.impl.callback;

import com.fenlazo.ring.common.logging.Log;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNStatus;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * PubNub callback that only logs the outcome and keeps it, so a caller on a background thread can
 * wait for it (waitForResult) and then ask whether the call went through.
 */
public class LogOnlyCallback<T> implements PNCallback<T> {
    private static final long WAIT_SECONDS = 30L;

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean published;
    private volatile Throwable error;

    @Override
    public void onResponse(T result, PNStatus status) {
        published = !status.isError();
        if (published) {
            Log.d("pubnub " + status.getOperation() + " succeeded");
        } else {
            error = status.getErrorData() != null ? status.getErrorData().getThrowable() : null;
            Log.w(error, "pubnub " + status.getOperation() + " failed");
        }
        done.countDown();
    }

    /** Waits until PubNub answered, at most 30 seconds. */
    public void waitForResult() {
        try {
            done.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isPublished() {
        return published;
    }

    public Throwable getError() {
        return error;
    }

    /** Logs a status PubNub reported outside a request. */
    public void logStatus(PNStatus status) {
        onResponse(null, status);
    }
}
