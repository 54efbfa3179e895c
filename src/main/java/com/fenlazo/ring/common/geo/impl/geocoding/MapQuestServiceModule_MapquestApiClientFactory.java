/*
 * Produces the MapQuest geocoding API client. get pulls a Retrofit from its provider and passes
 * it, with the module, to the static mapquestApiClient. That method asks the module for the client
 * and passes the result to WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.ring.common.geo.impl.geocoding;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MapQuestServiceModule_MapquestApiClientFactory implements Factory<MapQuestOpenGeocodingApi> {
    public final MapQuestServiceModule module;
    public final Provider<Retrofit> retrofitProvider;

    public MapQuestServiceModule_MapquestApiClientFactory(MapQuestServiceModule mapQuestServiceModuleParam, Provider<Retrofit> provider) {
        this.module = mapQuestServiceModuleParam;
        this.retrofitProvider = provider;
    }

    @Override // javax.inject.Provider
    public MapQuestOpenGeocodingApi get() {
        // This factory caches nothing: each get asks the Retrofit provider and the module again.
        // Reuse comes only from the DoubleCheck wrapper in the component.
        return mapquestApiClient(this.module, this.retrofitProvider.get());
    }

    public static MapQuestServiceModule_MapquestApiClientFactory create(MapQuestServiceModule mapQuestServiceModuleParam, Provider<Retrofit> provider) {
        return new MapQuestServiceModule_MapquestApiClientFactory(mapQuestServiceModuleParam, provider);
    }

    public static MapQuestOpenGeocodingApi mapquestApiClient(MapQuestServiceModule mapQuestServiceModuleParam, Retrofit retrofit) {
        MapQuestOpenGeocodingApi api = mapQuestServiceModuleParam.mapquestApiClient(retrofit);
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
