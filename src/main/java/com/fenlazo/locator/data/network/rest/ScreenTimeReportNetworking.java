package com.fenlazo.locator.data.network.rest;

/**
 * Gateway calls of the screen-time report. It holds the members that the app's code calls; no
 * present file calls one yet.
 */
public interface ScreenTimeReportNetworking {
}
