/*
 * Builds a ShippingInfoServiceImpl from one provider of ShippingInfoDataManager, which the
 * constructor stores in a final field.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.ShippingInfoDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShippingInfoServiceImpl_Factory implements Factory<ShippingInfoServiceImpl> {
    public final Provider<ShippingInfoDataManager> shippingInfoDataManagerProvider;

    public ShippingInfoServiceImpl_Factory(Provider<ShippingInfoDataManager> shippingInfoDataManagerProvider) {
        this.shippingInfoDataManagerProvider = shippingInfoDataManagerProvider;
    }

    @Override
    public ShippingInfoServiceImpl get() {
        // Each call asks the provider again and returns a new service. Whether two services share
        // one data manager depends on how that provider is bound.
        return new ShippingInfoServiceImpl(shippingInfoDataManagerProvider.get());
    }
}
