/*
 * Lists, adds, updates and deletes a device's time restrictions, each call keyed by user id and
 * device id.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of a member device's time restrictions.
 */
public interface TimeLimitsNetworking {
    Single<List<TimeRestrictionEntity>> getTimeRestrictions(String userId, String deviceId);

    /**
     * Add and update answer with the entity the gateway returns, while delete only completes.
     */
    Single<TimeRestrictionEntity> addTimeRestriction(String userId, String deviceId, TimeRestrictionEntity timelimitPayload);

    /**
     * timeLimitId names the restriction that the payload is for.
     */
    Single<TimeRestrictionEntity> updateTimeRestriction(String userId, String deviceId, String timeLimitId,
                                                        TimeRestrictionEntity timelimitPayload);

    Completable deleteTimeRestriction(String userId, String deviceId, String timeLimitId);
}
