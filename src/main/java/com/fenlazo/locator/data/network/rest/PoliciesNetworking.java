package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.cni.models.Restriction;

import java.util.List;

import io.reactivex.Single;

/**
 * Gateway calls of Policies: the content-filter restrictions.
 */
public interface PoliciesNetworking {
    Single<List<Restriction>> getRestrictions();
}
