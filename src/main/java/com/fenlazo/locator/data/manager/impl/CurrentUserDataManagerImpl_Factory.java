/*
 * Dagger factory that builds a CurrentUserDataManagerImpl around an overview data manager taken
 * from its provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentUserDataManagerImpl_Factory implements Factory<CurrentUserDataManagerImpl> {
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    public CurrentUserDataManagerImpl_Factory(Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public CurrentUserDataManagerImpl get() {
        // Builds a fresh manager on each call.
        return new CurrentUserDataManagerImpl(overviewDataManagerProvider.get());
    }
}
