/*
 * Reads a whole OkHttp response body as a String; the text parser used for network downloads.
 */
package com.optimizely.Network;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.ResponseBody;

final class StringFunction implements OptimizelyNetworkUtil.Function<String> {
    @NonNull
    @Override
    public final String parse(@NonNull ResponseBody body) throws IOException {
        return body.string();
    }
}
