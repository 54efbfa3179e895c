/*
 * Invocation handler that retries calls on a wrapped FinderConnection when they fail with a
 * ServiceException, with exponential backoff between attempts. Other failures, and the failure of
 * the last attempt, are rethrown unwrapped to the proxy's caller.
 */
package com.fenlazo.finder.android.common;

import com.fenlazo.finder.android.common.exception.ServiceException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RetryingFinderConnection implements InvocationHandler {

    /**
     * The loop makes MAX_AUTO_RETRY - 1 tries and one final try follows, so the default 3 gives
     * three calls in all.
     */
    public static int MAX_AUTO_RETRY = 3;
    public static int AUTO_RETRY_BACKOFF_MILLIS = 250;

    protected FinderConnection api;

    public RetryingFinderConnection(FinderConnection api) {
        this.api = api;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Throwable toThrow = null;
        int count;
        Object result;

        for (count = 1; count < MAX_AUTO_RETRY; count++) {
            try {
                result = method.invoke(this.api, args);
                return result;
            } catch (Exception e) {
                // Method.invoke wraps what the target throws in InvocationTargetException, so the
                // cause is the real error that is tested and rethrown.
                Throwable t = e.getCause();
                if (this.shouldRetryThrowable(t)) {
                    Throwable tat = t.getCause();
                    if (tat != null) {
                        t.getCause();
                    }
                    // With the defaults this waits 250 ms after the first failure and 500 ms after
                    // the second.
                    this.sleep(count - 1);
                    if (Thread.currentThread().isInterrupted()) {
                        throw t;
                    }
                } else {
                    throw t;
                }
            }
        }
        try {
            result = method.invoke(this.api, args);
            return result;
        } catch (Exception e) {
            toThrow =  e.getCause();
            throw toThrow;
        }
    }

    protected boolean shouldRetryThrowable(Throwable t) {
        if (t != null) {
            if (t instanceof ServiceException) {
                return true; //retry on error
            }
        }
        return false; //throw on error
    }

    protected void sleep(int nth) {
        // do an expo backoff
        nth = (1 << nth);

        try {
            Thread.sleep(nth * AUTO_RETRY_BACKOFF_MILLIS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so invoke sees it and stops retrying.
            Thread.currentThread().interrupt();
        }
    }

}
