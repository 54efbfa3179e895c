package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * A member's usage limits (data, texts, calls, purchases): gateway calls, with the member's limits
 * as last loaded kept for the running process.
 */
public interface LimitsDataManager {
    /** Sends the limit to the gateway and keeps it in place of the member's limit of its type. */
    Completable setLimit(String groupId, String userId, LimitEntity limitEntity);

    /** The member's limit of that type (limitId is the type's name). */
    Maybe<LimitEntity> getLimit(String groupId, String userId, String limitId);

    /** The member's limits as kept, else loaded from the gateway. */
    Single<List<LimitEntity>> getLimits(String groupId, String userId);

    Single<List<LimitEntity>> fetchLimits(String groupId, String userId);
}
