package com.fenlazo.util.java;

import java.util.concurrent.Semaphore;

/**
 * An operation that may block, run by RunnableUtil.runBlocking: perform runs on its own thread;
 * onComplete follows when it ends in time, else onTimeout is given the semaphore that perform's
 * thread releases when it does end.
 */
public interface BlockingOperation {
    void perform();

    void onComplete();

    void onTimeout(Semaphore done);
}
