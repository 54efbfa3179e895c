/*
 * Builds a PremiumServiceImpl for Dagger from three dependencies: the current group-and-user
 * service, the overview data manager and the VZW subscription service. The providers are kept
 * until get() runs.
 */
package com.fenlazo.locator.bizlogic.premium.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.data.manager.OverviewDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumServiceImpl_Factory implements Factory<PremiumServiceImpl> {
    public final Provider<CurrentGroupAndUserService> groupAndUserServiceProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;

    public PremiumServiceImpl_Factory(Provider<CurrentGroupAndUserService> groupAndUserServiceProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider) {
        this.groupAndUserServiceProvider = groupAndUserServiceProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.vzwSubscriptionServiceProvider = vzwSubscriptionServiceProvider;
    }

    @Override
    public PremiumServiceImpl get() {
        // Order follows the PremiumServiceImpl constructor: group-and-user, overview, then
        // subscription. All three are resolved eagerly on each call, and each call returns a new
        // service.
        return new PremiumServiceImpl(groupAndUserServiceProvider.get(), overviewDataManagerProvider.get(), vzwSubscriptionServiceProvider.get());
    }
}
