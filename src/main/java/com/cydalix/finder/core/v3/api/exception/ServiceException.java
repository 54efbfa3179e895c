package com.cydalix.finder.core.v3.api.exception;

import java.io.Serializable;

/**
 * Thrown by the Finder API when the service fails for a reason that is not the caller's: a server
 * error, an unreadable reply or a failed connection.
 */
@SuppressWarnings("serial")
public class ServiceException extends Exception implements Serializable {
    public ServiceException() {
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }
}
