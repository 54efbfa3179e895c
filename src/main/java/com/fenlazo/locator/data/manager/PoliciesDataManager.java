/*
 * Declares reads of the gateway's restrictions, either all of them or by category, and reads and
 * writes of one member's blocking policy.
 */
package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The content-filter restrictions the gateway offers.
 */
public interface PoliciesDataManager {
    Single<List<Restriction>> getRestrictions();

    /**
     * Narrows the restrictions to those in the given category ids.
     */
    Single<List<Restriction>> getRestrictionsByCategoryIds(List<String> categoryIds);

    /** What the member has blocked. */
    Single<UserPolicy> getUserPolicy(String groupId, String userId);

    Completable updateUserPolicy(String groupId, String userId, UserPolicy policy);
}
