/*
 * Reads a whole OkHttp response body into a byte array; the byte parser used for network
 * downloads.
 */
package com.optimizely.Network;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.ResponseBody;

final class BytesFunction implements OptimizelyNetworkUtil.Function<byte[]> {
    @NonNull
    @Override
    public final byte[] parse(@NonNull ResponseBody body) throws IOException {
        return body.bytes();
    }
}
