/*
 * Delivers AttributionUtils to the Dagger graph by forwarding to ServicesModule.attributionUtils,
 * with no state beyond the module reference.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;

import dagger.internal.Factory;

public final class ServicesModule_AttributionUtilsFactory implements Factory<AttributionUtils> {
    public final ServicesModule module;

    public ServicesModule_AttributionUtilsFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public AttributionUtils get() {
        // Every call reaches the module again, and the returned utils object goes through
        // WhereUtil.checkNotNull before it is returned.
        AttributionUtils utils = this.module.attributionUtils();
        WhereUtil.checkNotNull(utils, "Cannot return null from a non-@Nullable @Provides method");
        return utils;
    }
}
