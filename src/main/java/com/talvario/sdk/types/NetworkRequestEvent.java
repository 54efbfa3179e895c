package com.talvario.sdk.types;

import okhttp3.Response;

/**
 * One finished app-server request: what was asked for and what status came back.
 */
public class NetworkRequestEvent {
    public final String path;
    public final int httpCode;
    public final boolean fromCache;

    public NetworkRequestEvent(Response response, String path) {
        this.path = path;
        this.httpCode = response.code();
        this.fromCache = response.networkResponse() == null;
    }
}
