package com.fenlazo.locator.data.network.rest;

import io.reactivex.Completable;

/**
 * Gateway calls of LocationRequest.
 */
public interface LocationRequestNetworking {
    /** Asks the member's device, through the gateway, for a fresh location. */
    Completable requestLocation(String groupId, String userId, String requestId, String trigger);
}
