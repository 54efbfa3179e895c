package com.fenlazo.locator.bizlogic.location;

import io.reactivex.Completable;

/**
 * Asks a family member's device for a fresh location.
 */
public interface LocationRequestService {

    /** What made the app ask for the location. */
    enum TriggerType {
        VIEW,
        REFRESH
    }

    Completable requestLocation(String userId, TriggerType triggerType);
}
