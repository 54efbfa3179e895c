package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.Overview;

import com.fenlazo.ring.commons.entities.LastKnownInfo;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The overview: the signed-in user and the system settings.
 */
public interface OverviewDataManager {
    /** The loaded overview; loads it from the gateway when none is loaded yet. */
    Single<Overview> getAllData();

    /** Loads the overview from the gateway again. */
    Completable refresh();

    /** What the gateway last heard from the user's device (its battery state among it); nothing when it heard nothing. */
    Maybe<LastKnownInfo> getLastKnownInfo(String userId);
}
