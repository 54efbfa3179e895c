package com.fenlazo.util.android;

/** Sends uncaught exceptions and failed assertions to wherever the app reports them. */
public interface ExceptionReporter {
    void reportUncaughtException(String uncaughtExceptionDetailString);

    void reportAssertionFailure(String assertionFailure);
}
