package com.talvario.sdk.types;

/**
 * Base of every parsed app-server answer: the HTTP status and the raw body it came from.
 */
public class AppServerResponse {
    public transient int httpCode;
    public transient String rawBody;
}
