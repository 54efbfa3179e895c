package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.Overview;

import com.fenlazo.ring.commons.entities.LastKnownInfo;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Gateway call for the overview: the signed-in user and the system settings.
 */
public interface OverviewNetworking {
    Single<Overview> getOverview();

    /** What the gateway last heard from the user's device; nothing when it heard nothing. */
    Maybe<LastKnownInfo> getLastKnownInfo(String userId);
}
