/*
 * Declares a single read: a user's screen time report, delivered as a Single.
 */
package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.gateway.model.ScreenTimeReport;

import io.reactivex.Single;

/**
 * Data access of ScreenTimeReport.
 */
public interface ScreenTimeReportDataManager {
    Single<ScreenTimeReport> getReport(String userId);
}
