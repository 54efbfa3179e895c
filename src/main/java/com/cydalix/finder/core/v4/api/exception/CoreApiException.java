/*
 * Roots every API exception in this package and unwraps one layer of cause in both of its
 * constructors that take a cause.
 */
package com.cydalix.finder.core.v4.api.exception;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CoreApiException extends Exception implements Serializable {
    public CoreApiException() {
        super();
    }

    public CoreApiException(String message) {
        super(message);
    }

    public CoreApiException(String message, Throwable throwable) {
        // Example: passing new RuntimeException(ioe) stores ioe as the cause; a cause with no
        // cause of its own is kept as it is; a null cause stays null.
        super(message, throwable != null && throwable.getCause() != null ? throwable.getCause() : throwable);
    }

    public CoreApiException(Throwable throwable) {
        // Unlike the two-argument form, a null argument here throws NullPointerException, because
        // getCause is called on it before any check.
        super(throwable.getCause() != null ? throwable.getCause() : throwable);
    }
}
