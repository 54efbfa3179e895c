/*
 * Builds VzwSubscriptionServiceImpl for Dagger from providers of its data manager and the overview
 * service.
 */
package com.fenlazo.locator.bizlogic.vzw.subscription.impl;

import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VzwSubscriptionServiceImpl_Factory implements Factory<VzwSubscriptionServiceImpl> {
    /**
     * Holds the VzwSubscriptionDataManager provider.
     */
    public final Provider<VzwSubscriptionDataManager> dataManagerProvider;
    public final Provider<OverviewService> overviewServiceProvider;

    public VzwSubscriptionServiceImpl_Factory(Provider<VzwSubscriptionDataManager> dataManagerProvider, Provider<OverviewService> overviewServiceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.overviewServiceProvider = overviewServiceProvider;
    }

    @Override
    public VzwSubscriptionServiceImpl get() {
        // Each call asks both providers again and returns a new service, with the data manager
        // first to match the constructor.
        return new VzwSubscriptionServiceImpl(dataManagerProvider.get(), overviewServiceProvider.get());
    }
}
