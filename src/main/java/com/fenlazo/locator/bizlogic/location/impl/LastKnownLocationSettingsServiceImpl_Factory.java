/*
 * Builds LastKnownLocationSettingsServiceImpl from providers of OverviewDataManager and
 * CurrentGroupAndUserService; the static create() is a shorthand for the constructor.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.OverviewDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastKnownLocationSettingsServiceImpl_Factory implements Factory<LastKnownLocationSettingsServiceImpl> {
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until get().
     */
    public LastKnownLocationSettingsServiceImpl_Factory(Provider<OverviewDataManager> overviewDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public LastKnownLocationSettingsServiceImpl get() {
        // Each call resolves both providers afresh and returns a new service, so two get() calls
        // give two distinct instances.
        return new LastKnownLocationSettingsServiceImpl(overviewDataManagerProvider.get(), currentGroupAndUserServiceProvider.get());
    }

    /**
     * Returns a new factory on every call rather than a shared one, since each carries its own two
     * providers.
     */
    public static LastKnownLocationSettingsServiceImpl_Factory create(Provider<OverviewDataManager> overviewDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        return new LastKnownLocationSettingsServiceImpl_Factory(overviewDataManagerProvider, currentGroupAndUserServiceProvider);
    }
}
