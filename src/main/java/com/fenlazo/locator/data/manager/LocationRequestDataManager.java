package com.fenlazo.locator.data.manager;

import io.reactivex.Completable;

/**
 * Data access of LocationRequest.
 */
public interface LocationRequestDataManager {
    /** Asks the member's device for a fresh location; once asked, the request waits in the location store for the answer. */
    Completable requestLocation(String groupId, String userId, String requestId, String trigger);
}
