package com.fenlazo.ring.limits;

import com.fenlazo.ring.commons.cni.enums.TimeLimitsException;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * A child's usage limits (data, texts, calls) and time restrictions (school, night and custom hours).
 * The screens name some calls by what they do (save, classify); those hand on to the calls below.
 */
public interface LimitsService {

    Completable setLimit(String groupId, String userId, LimitEntity limitEntity);

    Maybe<LimitEntity> getLimit(String groupId, String userId, String limitId);

    /** The child's limits as stored. */
    Single<List<LimitEntity>> getLimits(String groupId, String userId);

    /** Loads the child's limits from the gateway and stores them. */
    Single<List<LimitEntity>> fetchLimits(String groupId, String userId);

    boolean hasConflict(String userId, TimeRestrictionEntity timeRestrictionEntity);

    boolean hasConflictExcluding(String userId, TimeRestrictionEntity timeRestrictionEntity, String restrictionId);

    int getTimeRestrictionCount(String userId);

    Single<List<TimeRestrictionEntity>> getTimeRestrictions(String groupId, String userId);

    /** The restrictions stored for that device (child), without a round trip. */
    List<TimeRestrictionEntity> getRestrictions(String deviceId);

    Maybe<TimeRestrictionEntity> getTimeRestriction(String restrictionId);

    Single<TimeRestrictionEntity> createTimeRestriction(String groupId, String userId, TimeRestrictionEntity timeRestrictionEntity);

    Single<List<TimeRestrictionEntity>> fetchTimeRestrictions(String groupId, String userId);

    Single<TimeRestrictionEntity> updateTimeRestriction(String groupId, String userId, String restrictionId, TimeRestrictionEntity timeRestrictionEntity);

    Completable deleteTimeRestriction(String groupId, String userId, String restrictionId);

    boolean hasTimeRestrictions(String userId);

    /** The most time restrictions a member's device can have. */
    int MAX_TIME_RESTRICTIONS = 10;

    /** False once the member's device has the most restrictions it can have. */
    default boolean canAddTimeRestriction(String userId) {
        return getTimeRestrictionCount(userId) < MAX_TIME_RESTRICTIONS;
    }

    TimeLimitsException toTimeLimitsException(Throwable throwable);

    default Completable updateLimit(String groupId, String userId, LimitEntity limitEntity) {
        return setLimit(groupId, userId, limitEntity);
    }

    default Single<List<TimeRestrictionEntity>> getRestrictions(String groupId, String userId) {
        return getTimeRestrictions(groupId, userId);
    }

    default Maybe<TimeRestrictionEntity> getRestriction(String restrictionId) {
        return getTimeRestriction(restrictionId);
    }

    /** Creates the restriction, or updates it when it already has an id. */
    default Single<TimeRestrictionEntity> saveRestriction(String groupId, String userId, TimeRestrictionEntity restriction) {
        String id = restriction.getId();
        return id == null || id.isEmpty()
                ? createTimeRestriction(groupId, userId, restriction)
                : updateTimeRestriction(groupId, userId, id, restriction);
    }

    default Completable deleteRestriction(String groupId, String userId, String restrictionId) {
        return deleteTimeRestriction(groupId, userId, restrictionId);
    }

    /** True when the restriction's days and hours overlap another of the device's restrictions. */
    default boolean hasOverlappingRestriction(String deviceId, TimeRestrictionEntity restriction) {
        return hasConflictExcluding(deviceId, restriction, restriction.getId());
    }

    /** True when another of the device's restrictions has that name (case ignored). */
    default boolean hasDuplicateName(String deviceId, TimeRestrictionEntity restriction, String name) {
        for (TimeRestrictionEntity other : getRestrictions(deviceId)) {
            boolean same = other.getId() != null && other.getId().equals(restriction.getId());
            if (!same && other.getName() != null && other.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    default TimeLimitsException classifyError(Throwable throwable) {
        return toTimeLimitsException(throwable);
    }
}
