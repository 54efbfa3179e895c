package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.cni.models.Restriction;

import java.util.List;

import io.reactivex.Single;

/**
 * The content-filter restrictions the gateway offers.
 */
public interface PoliciesDataManager {
    Single<List<Restriction>> getRestrictions();

    Single<List<Restriction>> getRestrictionsByCategoryIds(List<String> categoryIds);
}
