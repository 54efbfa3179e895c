/*
 * Builds the Retrofit instance for MapQuest calls from two inputs. get fetches the API params and
 * then the OkHttp client from their providers, and passes both with the module to the static
 * retrofit. That method asks the module to build Retrofit and passes the result to
 * WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.ring.common.geo.impl.geocoding;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MapQuestServiceModule_RetrofitFactory implements Factory<Retrofit> {
    public final MapQuestServiceModule module;
    public final Provider<MapQuestApiParams> mapQuestApiParamsProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;

    public MapQuestServiceModule_RetrofitFactory(MapQuestServiceModule mapQuestServiceModuleParam, Provider<MapQuestApiParams> provider, Provider<OkHttpClient> provider2) {
        this.module = mapQuestServiceModuleParam;
        this.mapQuestApiParamsProvider = provider;
        this.okHttpClientProvider = provider2;
    }

    @Override // javax.inject.Provider
    public Retrofit get() {
        // Because the component's providers are DoubleCheck-wrapped, both inputs are cached
        // instances, so Retrofit uses the same params that mapQuestApiParams returns.
        return retrofit(this.module, this.mapQuestApiParamsProvider.get(), this.okHttpClientProvider.get());
    }

    public static MapQuestServiceModule_RetrofitFactory create(MapQuestServiceModule mapQuestServiceModuleParam, Provider<MapQuestApiParams> provider, Provider<OkHttpClient> provider2) {
        return new MapQuestServiceModule_RetrofitFactory(mapQuestServiceModuleParam, provider, provider2);
    }

    public static Retrofit retrofit(MapQuestServiceModule mapQuestServiceModuleParam, MapQuestApiParams mapQuestApiParams, OkHttpClient okHttpClient) {
        Retrofit retrofit = mapQuestServiceModuleParam.retrofit(mapQuestApiParams, okHttpClient);
        WhereUtil.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
