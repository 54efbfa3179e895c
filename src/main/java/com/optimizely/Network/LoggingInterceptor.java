package com.optimizely.Network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Logs each outgoing request and its body under "OptimizelyNetworkDebug", then passes it on; an
 * IOException from the chain is passed on to the caller.
 */
public class LoggingInterceptor implements Interceptor {

    @Nullable
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException {

        final Request request = chain.request();

        if (request != null) {
            Log.d("OptimizelyNetworkDebug", request.toString());
            if (request.body() != null) {
                final Buffer buffer = new Buffer();
                try {
                    // The body is copied into a separate Buffer so it can be read as text for
                    // logging.
                    request.body().writeTo(buffer);
                    Log.d("OptimizelyNetworkDebug", buffer.readString(Charset.defaultCharset()));
                } catch (IOException e) {
                }
            }
        }

        return chain.proceed(request);
    }
}
