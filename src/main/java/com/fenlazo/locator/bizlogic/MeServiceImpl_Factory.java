/*
 * Supplies MeServiceImpl. Each get() builds a new instance, and each instance starts with no
 * registered device token of its own.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.MeDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeServiceImpl_Factory implements Factory<MeServiceImpl> {
    public final Provider<MeDataManager> meDataManagerProvider;

    public MeServiceImpl_Factory(Provider<MeDataManager> meDataManagerProvider) {
        this.meDataManagerProvider = meDataManagerProvider;
    }

    @Override
    public MeServiceImpl get() {
        return new MeServiceImpl(meDataManagerProvider.get());
    }
}
