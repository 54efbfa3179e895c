/*
 * Builds an ApptentiveServiceImpl from three providers: the current group and user service, the me
 * service and the data manager. The service keeps its logged-in flag in the instance, so every
 * service returned by get() starts with that flag false.
 */
package com.fenlazo.locator.bizlogic.apptentive.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.ApptentiveDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApptentiveServiceImpl_Factory implements Factory<ApptentiveServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<ApptentiveDataManager> apptentiveDataManagerProvider;

    public ApptentiveServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<ApptentiveDataManager> apptentiveDataManagerProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.apptentiveDataManagerProvider = apptentiveDataManagerProvider;
    }

    @Override
    public ApptentiveServiceImpl get() {
        // The order follows the constructor: current group and user service, me service, then data
        // manager. A new service is built on each call.
        return new ApptentiveServiceImpl(currentGroupAndUserServiceProvider.get(), meServiceProvider.get(), apptentiveDataManagerProvider.get());
    }
}
