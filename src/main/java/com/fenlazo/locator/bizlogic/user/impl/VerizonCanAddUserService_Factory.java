/*
 * Builds VerizonCanAddUserService for Dagger around the VzwSubscriptionService from its one
 * provider.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerizonCanAddUserService_Factory implements Factory<VerizonCanAddUserService> {
    public final Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;

    public VerizonCanAddUserService_Factory(Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider) {
        this.vzwSubscriptionServiceProvider = vzwSubscriptionServiceProvider;
    }

    @Override
    public VerizonCanAddUserService get() {
        // Each call returns a new checker; the provider decides whether it shares one subscription
        // service with others.
        return new VerizonCanAddUserService(vzwSubscriptionServiceProvider.get());
    }
}
