/*
 * Builds a new OkHttpClient on each provision. The connect, read and write timeouts are all set to
 * the same limit.
 */
package com.fenlazo.locator.data.network;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

/**
 * Supplies the HTTP client that the gateway's Retrofit builds on.
 */
@Module
public class OkHttpModule {

    /**
     * Applied to each of the three timeouts, so a call stalled longer than this in any phase fails
     * with a timeout.
     */
    private static final long TIMEOUT_SECONDS = 30L;

    @Provides
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }
}
