package com.optimizely.LogAndEvent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A Future completed by complete() or cancel(). Both get() methods spin with Thread.yield instead
 * of blocking.
 */
public class Result<T> implements Future<T> {
    public static abstract class Handler<T> {
    }

    /**
     * Distinct bits, so isDone can test DONE or CANCELLED with one mask.
     */
    private static final int NEW = 0x01;
    private static final int DONE = 0x04;
    private static final int CANCELLED = 0x08;

    /**
     * Shared instances that start in DONE, so complete() and cancel() leave them unchanged.
     */
    @NonNull public static final Result<Long> failedResult = new Result<>(false);
    @NonNull public static final Result<Long> successResult = new Result<>(true);

    @NonNull private final List<Handler<T>> handlers;
    volatile int status;
    @Nullable private T payload;
    public boolean success;

    public Result() {
        handlers = new ArrayList<>();
        status = NEW;
        payload = null;
        success = false;
    }

    private Result(final boolean success) {
        handlers = new ArrayList<>();
        status = DONE;
        payload = null;
        this.success = success;
    }

    // ----------------------------------------------------------------------
    // Complete this instance.
    //
    // Params: payload – new payload for the instance
    // ----------------------------------------------------------------------
    public final void complete(final boolean success, @Nullable final T payload) {
        // The first completion wins. Later complete() or cancel() calls change nothing.
        if (!isDone()) {
            this.payload = payload;
            this.success = success;
            status = DONE;
            for (final Handler<T> h : handlers) {
                // Handler declares no callbacks to invoke.
            }
        }
    }

    // ----------------------------------------------------------------------
    // Attempts to cancel execution of this task.
    //
    // Returns: always true.
    // ----------------------------------------------------------------------
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling after completion keeps the completed state and payload, yet still returns
        // true.
        if (!isDone()) {
            status = CANCELLED;
            success = false;
            notifyHandlers();
        }
        return true;
    }

    // ----------------------------------------------------------------------
    // Returns true if this task was cancelled.
    // ----------------------------------------------------------------------
    @Override
    public boolean isCancelled() {
        return status == CANCELLED;
    }

    // ----------------------------------------------------------------------
    // Returns true if this task completed.
    //
    // Completion may be due to normal termination, an exception, or cancellation – in all of
    // these cases, this method will return true.
    //
    // Returns: true if this task completed.
    // ----------------------------------------------------------------------
    @Override
    public boolean isDone() {
        // NEW (0x01) & 0x0C gives 0, so not done; DONE (0x04) or CANCELLED (0x08) gives non-zero.
        return (status & (DONE | CANCELLED)) != 0;
    }

    // ----------------------------------------------------------------------
    // Waits if necessary for the computation to complete, and then retrieves its result.
    //
    // Returns: the computed result
    // ----------------------------------------------------------------------
    @Override
    @Nullable
    public T get() {
        // Never returns if neither complete() nor cancel() is ever called.
        while (!isDone()) {
            Thread.yield();
        }
        notifyHandlers();
        // No CancellationException is thrown; after cancel the payload is whatever complete() last
        // set, or null.
        return payload;
    }

    // ----------------------------------------------------------------------
    // Waits if necessary for at most the given time for the computation to complete, and then
    // retrieves its result, if available.
    //
    // Params:
    // timeout – the maximum time to wait
    // unit – the time unit of the timeout argument
    //
    // Returns: the computed result
    // ----------------------------------------------------------------------
    @Override
    @Nullable
    public T get(final long timeout, @NonNull final TimeUnit unit) {
        // Deadline in nanoseconds, e.g. timeout 2 with SECONDS waits 2_000_000_000 ns.
        final long destTime = System.nanoTime() + unit.toNanos(timeout);
        boolean loop = true;
        T res = null;
        while (loop) {
            if (isDone()) {
                notifyHandlers();
                res = payload;
                loop = false;
            } else if (System.nanoTime() < destTime) {
                Thread.yield();
            } else {
                // System timed out.
                for (final Handler<T> h : handlers) {
                    // Handler declares no callbacks to invoke.
                }
                // On timeout no TimeoutException is thrown; the current payload, null unless
                // completed, is returned.
                res = payload;
                break;
            }
        }

        return res;
    }

    // ----------------------------------------------------------------------
    // Executes handlers.
    // ----------------------------------------------------------------------
    private void notifyHandlers() {
        // In NEW nothing runs; only the final states reach handler loops.
        if (status == CANCELLED) {
            for (final Handler<T> h : handlers) {
                // Handler declares no callbacks to invoke.
            }
        } else if (status == DONE) {
            for (final Handler<T> h : handlers) {
                // Handler declares no callbacks to invoke.
            }
        }
    }

    // ----------------------------------------------------------------------
    // Returns a string representation of the object.
    // ----------------------------------------------------------------------
    @Override
    public String toString() {
        return "Result{" +
                "mStatus=" + status +
                ", mPayload=" + payload +
                ", mSuccess=" + success +
                ", mHandlersCount=" + handlers.size() +
                '}';
    }
}
