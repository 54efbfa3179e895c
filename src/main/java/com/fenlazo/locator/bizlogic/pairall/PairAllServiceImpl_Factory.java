/*
 * Dagger Factory that builds a PairAllServiceImpl from four providers, one for each constructor
 * parameter. It is made through its constructor. Every get() asks all four providers again and
 * builds a new service, so whether the group, user-finder and enrollment objects are shared
 * depends on how each provider is bound.
 */
package com.fenlazo.locator.bizlogic.pairall;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairAllServiceImpl_Factory implements Factory<PairAllServiceImpl> {
    /**
     * The providers are public and final. They are set once in the constructor and read only by
     * get().
     */
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

    public PairAllServiceImpl_Factory(Provider<SingleDeviceService> singleDeviceServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider) {
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
    }

    @Override
    public PairAllServiceImpl get() {
        // The arguments follow the constructor's parameter order. The four types all differ, so a
        // swapped pair fails to compile instead of wiring the wrong service.
        return new PairAllServiceImpl(singleDeviceServiceProvider.get(), currentGroupAndUserServiceProvider.get(), userFinderServiceProvider.get(), enrollmentStateManagerProvider.get());
    }
}
