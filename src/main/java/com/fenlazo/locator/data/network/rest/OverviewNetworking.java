package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.Overview;

import io.reactivex.Single;

/**
 * Gateway call for the overview: the signed-in user and the system settings.
 */
public interface OverviewNetworking {
    Single<Overview> getOverview();
}
