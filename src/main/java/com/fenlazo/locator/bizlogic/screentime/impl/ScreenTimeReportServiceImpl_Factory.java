/*
 * Dagger factory for ScreenTimeReportServiceImpl. It stores the data-manager provider. Each get()
 * asks that provider once for a data manager and returns a new service built around it.
 */
package com.fenlazo.locator.bizlogic.screentime.impl;

import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimeReportServiceImpl_Factory implements Factory<ScreenTimeReportServiceImpl> {
    public final Provider<ScreenTimeReportDataManager> screenTimeReportDataManagerProvider;

    public ScreenTimeReportServiceImpl_Factory(Provider<ScreenTimeReportDataManager> screenTimeReportDataManagerProvider) {
        this.screenTimeReportDataManagerProvider = screenTimeReportDataManagerProvider;
    }

    @Override
    public ScreenTimeReportServiceImpl get() {
        return new ScreenTimeReportServiceImpl(screenTimeReportDataManagerProvider.get());
    }
}
