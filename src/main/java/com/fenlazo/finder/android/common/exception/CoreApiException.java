package com.fenlazo.finder.android.common.exception;

import java.io.Serializable;

/**
 * <p> General exception thrown by the service when an exceptional condition occurs. </p>
 *
 */
@SuppressWarnings("serial")
public class CoreApiException extends Exception implements Serializable {
    public CoreApiException() {
        super();
    }

    public CoreApiException(String message) {
        super(message);
    }

    /**
     * For example, a RuntimeException wrapping an IOException yields the IOException as the cause.
     * In a deeper chain the middle link is kept. The throwable must not be null.
     */
    public CoreApiException(String message, Throwable throwable) {
        // Unwraps one level of wrapping: the cause of the given throwable is used when there is one.
        super(message, throwable.getCause() != null ? throwable.getCause() : throwable);
    }

    public CoreApiException(Throwable throwable) {
        // Unwraps one level of wrapping: the cause of the given throwable is used when there is one.
        super(throwable.getCause() != null ? throwable.getCause() : throwable);
    }
}
