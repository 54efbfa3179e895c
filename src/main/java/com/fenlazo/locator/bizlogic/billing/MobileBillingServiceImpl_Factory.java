/*
 * Builds a MobileBillingServiceImpl for the dependency graph. It holds one Provider per
 * constructor argument. On each get it asks every provider for a value and passes the three values
 * to the constructor in the order the constructor declares them.
 */
package com.fenlazo.locator.bizlogic.billing;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.MobileBillingDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MobileBillingServiceImpl_Factory implements Factory<MobileBillingServiceImpl> {
    public final Provider<MobileBillingDataManager> mobileBillingDataManagerProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public MobileBillingServiceImpl_Factory(Provider<MobileBillingDataManager> mobileBillingDataManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.mobileBillingDataManagerProvider = mobileBillingDataManagerProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    /**
     * No instance is kept between calls, so each get returns a new service. Whether the
     * dependencies are shared depends on what each Provider returns.
     */
    @Override
    public MobileBillingServiceImpl get() {
        return new MobileBillingServiceImpl(mobileBillingDataManagerProvider.get(), resourceProviderProvider.get(), currentGroupAndUserServiceProvider.get());
    }
}
