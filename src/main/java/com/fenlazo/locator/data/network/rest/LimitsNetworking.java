/*
 * Reads a member's limits as one list and writes one limit back at a time.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of a member's usage limits.
 */
public interface LimitsNetworking {
    Single<List<LimitEntity>> getLimits(String groupId, String userId);

    /**
     * Completes without a value, and a failure arrives as an error.
     */
    Completable setLimit(String groupId, String userId, LimitEntity limit);
}
