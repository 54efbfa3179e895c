package com.fenlazo.ring.gateway.api;

/**
 * Gateway ScreenTimeReport calls. The tree calls none of them yet.
 */
public interface ScreenTimeReportApi {
}
