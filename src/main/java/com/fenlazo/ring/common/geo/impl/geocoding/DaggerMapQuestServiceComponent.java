/*
 * Wires the MapQuest geocoding objects together. A Builder takes the module, the constructor runs
 * initialize, and initialize chains the module's factories: the API client depends on Retrofit,
 * which depends on the API params and the OkHttp client. Each provider is wrapped in DoubleCheck,
 * so within one component each object is built once on first use and then reused. mapQuestApi and
 * mapQuestApiParams read from those providers.
 */
package com.fenlazo.ring.common.geo.impl.geocoding;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMapQuestServiceComponent implements MapQuestServiceComponent {
    public Provider<MapQuestOpenGeocodingApi> mapquestApiClientProvider;
    public Provider<MapQuestApiParams> provideMapQuestApiParamsProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;

    public static final class Builder {
        public MapQuestServiceModule mapQuestServiceModule;

        public MapQuestServiceComponent build() {
            // build hands the module to WhereUtil.checkBuilderRequirement before constructing the
            // component; the module is still null if the setter was never called.
            WhereUtil.checkBuilderRequirement(mapQuestServiceModule, MapQuestServiceModule.class);
            return new DaggerMapQuestServiceComponent(mapQuestServiceModule);
        }

        public Builder mapQuestServiceModule(MapQuestServiceModule mapQuestServiceModule) {
            if (mapQuestServiceModule == null) {
                throw new NullPointerException();
            }
            this.mapQuestServiceModule = mapQuestServiceModule;
            return this;
        }

        private Builder() {
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final MapQuestServiceModule mapQuestServiceModuleParam) {
        // Order matters: the params and OkHttp providers must exist before the Retrofit factory
        // captures them, and Retrofit must exist before the API client factory. Reordering would
        // hand a null provider to a factory.
        this.provideMapQuestApiParamsProvider = DoubleCheck.provider(MapQuestServiceModule_ProvideMapQuestApiParamsFactory.create(mapQuestServiceModuleParam));
        this.okHttpClientProvider = DoubleCheck.provider(MapQuestServiceModule_OkHttpClientFactory.create(mapQuestServiceModuleParam));
        this.retrofitProvider = DoubleCheck.provider(MapQuestServiceModule_RetrofitFactory.create(mapQuestServiceModuleParam, provideMapQuestApiParamsProvider, okHttpClientProvider));
        this.mapquestApiClientProvider = DoubleCheck.provider(MapQuestServiceModule_MapquestApiClientFactory.create(mapQuestServiceModuleParam, retrofitProvider));
    }

    @Override // com.fenlazo.ring.common.geo.impl.geocoding.MapQuestServiceComponent
    public MapQuestOpenGeocodingApi mapQuestApi() {
        // The first call runs the whole chain (params and OkHttp client, then Retrofit, then the
        // client); later calls return the cached client.
        return this.mapquestApiClientProvider.get();
    }

    @Override // com.fenlazo.ring.common.geo.impl.geocoding.MapQuestServiceComponent
    public MapQuestApiParams mapQuestApiParams() {
        return this.provideMapQuestApiParamsProvider.get();
    }

    private DaggerMapQuestServiceComponent(MapQuestServiceModule mapQuestServiceModuleParam) {
        initialize(mapQuestServiceModuleParam);
    }
}
