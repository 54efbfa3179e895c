package com.talvario.sdk.types;

/**
 * A failed app-server request; httpCode is the server's status, or 0 when no answer came.
 */
public class NetworkException extends Exception {
    public int httpCode;

    public NetworkException(int httpCode) {
        super("HTTP " + httpCode);
        this.httpCode = httpCode;
    }
}
