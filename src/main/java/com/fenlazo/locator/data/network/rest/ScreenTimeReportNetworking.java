package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.gateway.model.ScreenTimeReport;

import io.reactivex.Single;

/**
 * Gateway calls of the screen-time report.
 */
public interface ScreenTimeReportNetworking {
    Single<ScreenTimeReport> getReport(String userId);
}
