/*
 * Builds UnifiedDeviceServiceImpl on each get from a Provider of the resource provider and a
 * Provider of SingleDeviceService, passed in that order. Which SingleDeviceService instance it
 * receives, and so which device map it sees, depends on that provider.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl;

import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.dagger.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnifiedDeviceServiceImpl_Factory implements Factory<UnifiedDeviceServiceImpl> {
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;

    public UnifiedDeviceServiceImpl_Factory(Provider<ResourceProvider> resourceProviderProvider, Provider<SingleDeviceService> singleDeviceServiceProvider) {
        this.resourceProviderProvider = resourceProviderProvider;
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
    }

    @Override
    public UnifiedDeviceServiceImpl get() {
        return new UnifiedDeviceServiceImpl(resourceProviderProvider.get(), singleDeviceServiceProvider.get());
    }
}
