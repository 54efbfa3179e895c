/*
 * Supplies the OkHttp client for MapQuest calls. get calls the static okHttpClient, which takes
 * the client from the module and passes it to WhereUtil.checkNotNull, with a message saying a null
 * return is not allowed.
 */
package com.fenlazo.ring.common.geo.impl.geocoding;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class MapQuestServiceModule_OkHttpClientFactory implements Factory<OkHttpClient> {
    public final MapQuestServiceModule module;

    public MapQuestServiceModule_OkHttpClientFactory(MapQuestServiceModule mapQuestServiceModuleParam) {
        this.module = mapQuestServiceModuleParam;
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        return okHttpClient(this.module);
    }

    public static MapQuestServiceModule_OkHttpClientFactory create(MapQuestServiceModule mapQuestServiceModuleParam) {
        return new MapQuestServiceModule_OkHttpClientFactory(mapQuestServiceModuleParam);
    }

    public static OkHttpClient okHttpClient(MapQuestServiceModule mapQuestServiceModuleParam) {
        // Each get makes a new module call; the component's DoubleCheck wrapper is what keeps a
        // single client.
        OkHttpClient okHttpClient = mapQuestServiceModuleParam.okHttpClient();
        WhereUtil.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
