/*
 * Supplies FeaturesServiceImpl, passing it the me data manager taken from a provider on each
 * get().
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.MeDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeaturesServiceImpl_Factory implements Factory<FeaturesServiceImpl> {
    public final Provider<MeDataManager> meDataManagerProvider;

    public FeaturesServiceImpl_Factory(Provider<MeDataManager> meDataManagerProvider) {
        this.meDataManagerProvider = meDataManagerProvider;
    }

    @Override
    public FeaturesServiceImpl get() {
        return new FeaturesServiceImpl(meDataManagerProvider.get());
    }

    /**
     * A static shorthand for the constructor; each call makes a new factory around the same
     * provider.
     */
    public static FeaturesServiceImpl_Factory create(Provider<MeDataManager> meDataManagerProvider) {
        return new FeaturesServiceImpl_Factory(meDataManagerProvider);
    }
}
