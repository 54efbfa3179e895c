/*
 * Supplies FirstSeenService to Dagger from ServicesModule.firstSeenService, keeping only the final
 * module reference set at construction.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;

import dagger.internal.Factory;

public final class ServicesModule_FirstSeenServiceFactory implements Factory<FirstSeenService> {
    public final ServicesModule module;

    public ServicesModule_FirstSeenServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public FirstSeenService get() {
        // A new module call happens on every get(), so whether the same object comes back across
        // calls is up to the module.
        FirstSeenService service = this.module.firstSeenService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
