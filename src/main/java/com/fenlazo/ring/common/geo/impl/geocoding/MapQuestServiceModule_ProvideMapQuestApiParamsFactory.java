/*
 * Supplies the MapQuest API parameters. get forwards the stored module to the static
 * provideMapQuestApiParams, which reads the params from the module and passes them to
 * WhereUtil.checkNotNull before returning them.
 */
package com.fenlazo.ring.common.geo.impl.geocoding;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class MapQuestServiceModule_ProvideMapQuestApiParamsFactory implements Factory<MapQuestApiParams> {
    public final MapQuestServiceModule module;

    public MapQuestServiceModule_ProvideMapQuestApiParamsFactory(MapQuestServiceModule mapQuestServiceModuleParam) {
        this.module = mapQuestServiceModuleParam;
    }

    @Override // javax.inject.Provider
    public MapQuestApiParams get() {
        // This factory needs no other provider, so the component creates it first. It feeds the
        // Retrofit factory and also backs mapQuestApiParams.
        return provideMapQuestApiParams(this.module);
    }

    public static MapQuestServiceModule_ProvideMapQuestApiParamsFactory create(MapQuestServiceModule mapQuestServiceModuleParam) {
        return new MapQuestServiceModule_ProvideMapQuestApiParamsFactory(mapQuestServiceModuleParam);
    }

    public static MapQuestApiParams provideMapQuestApiParams(MapQuestServiceModule mapQuestServiceModuleParam) {
        MapQuestApiParams mapQuestApiParams = mapQuestServiceModuleParam.provideMapQuestApiParams();
        WhereUtil.checkNotNull(mapQuestApiParams, "Cannot return null from a non-@Nullable @Provides method");
        return mapQuestApiParams;
    }
}
