/*
 * Supplies the UiStateHandler held by AppControlsConductorModule, which
 * AppControlsInjector.Builder sets to the activity itself.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.cni.models.UiStateHandler;

import dagger.internal.Factory;

/**
 * Factory that provides dependencies from {@link com.fenlazo.cni.contentfiltering.AppControlsConductorModule}
 */
public final class AppControlsConductorModule_UiStateHandlerFactory implements Factory<UiStateHandler> {

    public final AppControlsConductorModule module;

    public AppControlsConductorModule_UiStateHandlerFactory(AppControlsConductorModule module) {
        this.module = module;
    }

    @Override
    public UiStateHandler get() {
        // The module's constructor stores this handler and the getter returns it unchanged, so
        // after WhereUtil.checkNotNull each call yields that same object.
        UiStateHandler handler = this.module.getUiStateHandler();
        WhereUtil.checkNotNull(handler,
                "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
