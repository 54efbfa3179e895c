/*
 * Serves a member's screen time report straight from the screen time networking. Nothing is cached
 * or stored here, so each call hands back the networking's Single unchanged.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager;
import com.fenlazo.locator.data.network.rest.ScreenTimeReportNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.gateway.model.ScreenTimeReport;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Implements ScreenTimeReportDataManager over what Dagger hands it.
 */
public class ScreenTimeReportDataManagerImpl implements ScreenTimeReportDataManager {
    public final ScreenTimeReportNetworking screenTimeReportNetworking;
    public final IDataStore dataStore;

    @Inject
    public ScreenTimeReportDataManagerImpl(ScreenTimeReportNetworking screenTimeReportNetworking, IDataStore dataStore) {
        this.screenTimeReportNetworking = screenTimeReportNetworking;
        this.dataStore = dataStore;
    }

    @Override
    public Single<ScreenTimeReport> getReport(String userId) {
        // The userId goes through as given, with no check or caching, so an error from the gateway
        // reaches the caller as it is.
        return screenTimeReportNetworking.getReport(userId);
    }
}
