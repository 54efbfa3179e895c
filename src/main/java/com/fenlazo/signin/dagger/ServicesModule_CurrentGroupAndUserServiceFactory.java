/*
 * Lets Dagger obtain CurrentGroupAndUserService from ServicesModule.currentGroupAndUserService
 * each time get() is invoked.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

public final class ServicesModule_CurrentGroupAndUserServiceFactory implements Factory<CurrentGroupAndUserService> {
    public final ServicesModule module;

    public ServicesModule_CurrentGroupAndUserServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public CurrentGroupAndUserService get() {
        // The module decides instance identity, and this factory adds only the
        // WhereUtil.checkNotNull step with its non-@Nullable @Provides message.
        CurrentGroupAndUserService service = this.module.currentGroupAndUserService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
