/*
 * Dagger factory for TosServiceImpl. Each get() takes one TosDataManager and one MeDataManager
 * from their providers and constructs a new service. Both are needed because accepting terms goes
 * through the first and then reloads the user through the second.
 */
package com.fenlazo.locator.bizlogic.tos.impl;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.TosDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TosServiceImpl_Factory implements Factory<TosServiceImpl> {
    public final Provider<TosDataManager> tosDataManagerProvider;
    public final Provider<MeDataManager> meDataManagerProvider;

    public TosServiceImpl_Factory(Provider<TosDataManager> tosDataManagerProvider, Provider<MeDataManager> meDataManagerProvider) {
        this.tosDataManagerProvider = tosDataManagerProvider;
        this.meDataManagerProvider = meDataManagerProvider;
    }

    @Override
    public TosServiceImpl get() {
        return new TosServiceImpl(tosDataManagerProvider.get(), meDataManagerProvider.get());
    }
}
