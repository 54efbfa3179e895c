/*
 * Builds LocateAbilityServiceImpl from providers of AdminInfoDataManager and OverviewDataManager,
 * kept in final fields.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocateAbilityServiceImpl_Factory implements Factory<LocateAbilityServiceImpl> {
    public final Provider<AdminInfoDataManager> adminInfoDataManagerProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    /**
     * Only stores the providers; nothing is resolved at construction.
     */
    public LocateAbilityServiceImpl_Factory(Provider<AdminInfoDataManager> adminInfoDataManagerProvider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.adminInfoDataManagerProvider = adminInfoDataManagerProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public LocateAbilityServiceImpl get() {
        // Asks both providers on every call and returns a new service each time; sharing of the
        // data managers is up to the providers.
        return new LocateAbilityServiceImpl(adminInfoDataManagerProvider.get(), overviewDataManagerProvider.get());
    }
}
