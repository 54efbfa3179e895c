package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Data access of the time restrictions of members' devices: gateway calls, with the last known
 * restrictions kept per member for the checks made while one is edited.
 */
public interface TimeLimitsDataManager {
    /** True when the restriction's days and hours overlap one of the member's restrictions. */
    boolean hasConflict(String userId, TimeRestrictionEntity timeRestrictionEntity);

    /** As hasConflict, leaving out the restriction with that id (the one being edited). */
    boolean hasConflictExcluding(String userId, TimeRestrictionEntity timeRestrictionEntity, String restrictionId);

    int getTimeRestrictionCount(String userId);

    boolean hasTimeRestrictions(String userId);

    /** The member's restrictions as last loaded. */
    List<TimeRestrictionEntity> getStoredTimeRestrictions(String userId);

    /** The member's restrictions: the loaded ones, else loaded from the gateway. */
    Single<List<TimeRestrictionEntity>> getTimeRestrictions(String groupId, String userId);

    Single<List<TimeRestrictionEntity>> fetchTimeRestrictions(String groupId, String userId);

    Maybe<TimeRestrictionEntity> getTimeRestriction(String restrictionId);

    Single<TimeRestrictionEntity> createTimeRestriction(String groupId, String userId, TimeRestrictionEntity timeRestrictionEntity);

    Single<TimeRestrictionEntity> updateTimeRestriction(String groupId, String userId, String restrictionId, TimeRestrictionEntity timeRestrictionEntity);

    Completable deleteTimeRestriction(String groupId, String userId, String restrictionId);
}
