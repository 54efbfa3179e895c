/*
 * Supplies the category id from AppControlsConductorModule.getCategoryId with no null check, so an
 * id missing from the launch extras reaches consumers as null.
 */
package com.fenlazo.cni.contentfiltering;

import dagger.internal.Factory;

/**
 * Factory that provides dependencies from {@link com.fenlazo.cni.contentfiltering.AppControlsConductorModule}
 */
public final class AppControlsConductorModule_ProvidesCategoryIdFactory implements Factory<String> {

    public final AppControlsConductorModule module;

    public AppControlsConductorModule_ProvidesCategoryIdFactory(AppControlsConductorModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return this.module.getCategoryId();
    }
}
