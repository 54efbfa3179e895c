/*
 * Formats OkHttp requests and responses as log text: a first line with the method or status and
 * the URL, then the headers, then the body if one is given.
 */
package com.talvario.sdk.util;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Readable forms of requests and responses for the SDK log.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    public static String prettyPrint(Request request, String body, boolean withBody) {
        StringBuilder sb = new StringBuilder(request.method()).append(' ').append(request.url()).append('\n')
                .append(request.headers());
        // The body is passed in separately and is appended only when it is asked for and present.
        if (withBody && body != null) {
            sb.append('\n').append(body);
        }
        return sb.toString();
    }

    public static String prettyPrint(Response response, String body) {
        return response.code() + " " + response.message() + " " + response.request().url() + '\n'
                + response.headers() + (body == null ? "" : "\n" + body);
    }
}
