package com.fenlazo.locator.data.json;

import com.google.gson.Gson;
import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Dagger factory that asks the module for the Gson on every get().
 */
public final class GsonModule_ProvidesGsonFactory implements Factory<Gson> {
    public final GsonModule module;

    public GsonModule_ProvidesGsonFactory(GsonModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        Gson gson = module.providesGson();
        WhereUtil.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
