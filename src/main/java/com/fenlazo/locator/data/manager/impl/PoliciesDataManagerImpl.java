/*
 * Reads and writes policy data through the policies networking and keeps no local copy.
 * Restrictions, a user's policy and a policy update each go straight to the gateway call. Only the
 * category lookup adds work, by narrowing the full restriction list.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.network.rest.PoliciesNetworking;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The restrictions as the gateway gives them; those of some categories are picked from them.
 */
public class PoliciesDataManagerImpl implements PoliciesDataManager {
    public final PoliciesNetworking policiesNetworking;

    @Inject
    public PoliciesDataManagerImpl(PoliciesNetworking policiesNetworking) {
        this.policiesNetworking = policiesNetworking;
    }

    @Override
    public Single<List<Restriction>> getRestrictions() {
        return policiesNetworking.getRestrictions();
    }

    @Override
    public Single<List<Restriction>> getRestrictionsByCategoryIds(List<String> categoryIds) {
        // Fetches every restriction on each call and keeps, in gateway order, those whose category
        // id is in categoryIds. An empty categoryIds gives an empty list, and each check scans
        // categoryIds from start to end.
        return getRestrictions()
                .flattenAsObservable(restrictions -> restrictions)
                .filter(restriction -> categoryIds.contains(restriction.getCategoryId()))
                .toList();
    }

    @Override
    public Single<UserPolicy> getUserPolicy(String groupId, String userId) {
        return policiesNetworking.getUserPolicy(groupId, userId);
    }

    @Override
    public Completable updateUserPolicy(String groupId, String userId, UserPolicy policy) {
        return policiesNetworking.updateUserPolicy(groupId, userId, policy);
    }
}
