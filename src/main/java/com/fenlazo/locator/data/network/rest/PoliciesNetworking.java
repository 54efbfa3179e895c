/*
 * Reads the restriction list, and reads or writes one member's policy.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of Policies: the content-filter restrictions.
 */
public interface PoliciesNetworking {
    /**
     * Takes no group or user id, unlike the policy calls.
     */
    Single<List<Restriction>> getRestrictions();

    Single<UserPolicy> getUserPolicy(String groupId, String userId);

    /**
     * Sends a whole UserPolicy and completes with no value.
     */
    Completable updateUserPolicy(String groupId, String userId, UserPolicy policy);
}
