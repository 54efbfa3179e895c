/*
 * Provides ABExperimentService through Dagger by forwarding to ServicesModule.abExperimentService,
 * holding only the module reference between calls.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;

import dagger.internal.Factory;

public final class ServicesModule_AbExperimentServiceFactory implements Factory<ABExperimentService> {
    public final ServicesModule module;

    public ServicesModule_AbExperimentServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public ABExperimentService get() {
        // No instance is cached here, so whether callers share one service depends on what the
        // module method returns each time.
        ABExperimentService service = this.module.abExperimentService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
