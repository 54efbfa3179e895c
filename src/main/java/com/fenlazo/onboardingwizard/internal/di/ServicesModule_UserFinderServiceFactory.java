/*
 * Supplies the user finder service from a ServicesModule as a Dagger Factory. Every get()
 * delegates to getUserFinderService and checks the result with WhereUtil.checkNotNull.
 * DaggerServicesComponent wraps this factory in DoubleCheck, so the module is called once there.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

import dagger.internal.Factory;

public final class ServicesModule_UserFinderServiceFactory implements Factory<UserFinderService> {
    public final ServicesModule servicesModule;

    public ServicesModule_UserFinderServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public UserFinderService get() {
        UserFinderService userFinderService = this.servicesModule.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable @Provides method");
        return userFinderService;
    }
}
