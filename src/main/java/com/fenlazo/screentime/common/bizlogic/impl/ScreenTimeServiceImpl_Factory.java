/*
 * Builds ScreenTimeServiceImpl for Dagger from three providers held since construction. Each get()
 * asks every provider for a value and passes the values to the constructor in its parameter order:
 * me service, then data manager, then context.
 */
package com.fenlazo.screentime.common.bizlogic.impl;

import android.content.Context;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.screentime.common.data.manager.ScreenTimeDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimeServiceImpl_Factory implements Factory<ScreenTimeServiceImpl> {
    public final Provider<MeService> meServiceProvider;
    public final Provider<ScreenTimeDataManager> screenTimeDataManagerProvider;
    public final Provider<Context> contextProvider;

    public ScreenTimeServiceImpl_Factory(Provider<MeService> meServiceProvider, Provider<ScreenTimeDataManager> screenTimeDataManagerProvider, Provider<Context> contextProvider) {
        this.meServiceProvider = meServiceProvider;
        this.screenTimeDataManagerProvider = screenTimeDataManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ScreenTimeServiceImpl get() {
        // A new ScreenTimeServiceImpl comes back on every call. Whether its dependencies are new
        // too depends on each provider.
        return new ScreenTimeServiceImpl(meServiceProvider.get(), screenTimeDataManagerProvider.get(), contextProvider.get());
    }

    /**
     * Static way to make the factory; it takes the same providers as the constructor.
     */
    public static ScreenTimeServiceImpl_Factory create(Provider<MeService> meServiceProvider, Provider<ScreenTimeDataManager> screenTimeDataManagerProvider, Provider<Context> contextProvider) {
        return new ScreenTimeServiceImpl_Factory(meServiceProvider, screenTimeDataManagerProvider, contextProvider);
    }
}
