/*
 * Supplies the OkHttpClient through Dagger's Factory interface. Each get() call delegates to the
 * wrapped OkHttpModule's provideOkHttpClient and passes the result to WhereUtil.checkNotNull
 * before returning it.
 */
package com.fenlazo.locator.data.network;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    public final OkHttpModule module;

    public OkHttpModule_ProvideOkHttpClientFactory(OkHttpModule okHttpModule) {
        this.module = okHttpModule;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient provideOkHttpClient = this.module.provideOkHttpClient();
        WhereUtil.checkNotNull(provideOkHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpClient;
    }
}
