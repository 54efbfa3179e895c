package com.fenlazo.util.java;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** Helpers to run code. */
public final class RunnableUtil {
    /** How long runBlocking waits before it calls onTimeout. */
    public static final long TIMEOUT_MILLIS = 5000;

    private RunnableUtil() {
    }

    /** Runs the operation on a new thread and, from a second one, watches it for the timeout. */
    public static void runBlocking(final BlockingOperation operation) {
        final Semaphore done = new Semaphore(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    operation.perform();
                } finally {
                    done.release();
                }
            }
        }, "blocking-op").start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (done.tryAcquire(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                        done.release();
                        operation.onComplete();
                    } else {
                        operation.onTimeout(done);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, "blocking-op-watch").start();
    }
}
