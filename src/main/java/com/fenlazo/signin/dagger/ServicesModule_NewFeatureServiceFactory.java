/*
 * Provides NewFeatureService by delegating to ServicesModule.newFeatureService whenever the Dagger
 * component calls get().
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;

import dagger.internal.Factory;

public final class ServicesModule_NewFeatureServiceFactory implements Factory<NewFeatureService> {
    public final ServicesModule module;

    public ServicesModule_NewFeatureServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public NewFeatureService get() {
        // The result is returned as-is after WhereUtil.checkNotNull, and repeated get() calls
        // repeat the module call rather than reuse a value.
        NewFeatureService service = this.module.newFeatureService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
