/*
 * Supplies the Conductor router that the module attaches to the activity's controller container.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.android_location.WhereUtil;

import com.bluelinelabs.conductor.Router;

import dagger.internal.Factory;

/**
 * Factory that provides dependencies from {@link com.fenlazo.cni.contentfiltering.AppControlsConductorModule}
 */
public final class AppControlsConductorModule_ProvidesRouterFactory implements Factory<Router> {

    public final AppControlsConductorModule module;

    public AppControlsConductorModule_ProvidesRouterFactory(AppControlsConductorModule module) {
        this.module = module;
    }

    @Override
    public Router get() {
        // Each get() call asks the module to attach again, and the result passes through
        // WhereUtil.checkNotNull before it is returned.
        Router router = this.module.createRouter();
        WhereUtil.checkNotNull(router,
                "Cannot return null from a non-@Nullable @Provides method");
        return router;
    }
}
