/*
 * Supplies the current group and user service from a ServicesModule through Dagger's Factory
 * interface. Each get() calls the module again and checks the result against null with the
 * @Provides message. DaggerServicesComponent wraps this factory in DoubleCheck, so there the
 * module is asked only once.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

public final class ServicesModule_CurrentGroupAndUserServiceFactory implements Factory<CurrentGroupAndUserService> {
    public final ServicesModule servicesModule;

    public ServicesModule_CurrentGroupAndUserServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public CurrentGroupAndUserService get() {
        CurrentGroupAndUserService currentGroupAndUserService = this.servicesModule.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable @Provides method");
        return currentGroupAndUserService;
    }
}
