/*
 * Implements LimitsService by delegating each limit call to LimitsDataManager and each
 * time-restriction call to TimeLimitsDataManager, passing arguments through and returning results
 * unchanged. The only logic of its own is toTimeLimitsException, which turns a failure into a
 * TimeLimitsException by reading the body of an HTTP 409 response.
 */
package com.fenlazo.locator.bizlogic.limits;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.ring.commons.cni.enums.TimeLimitsException;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.gateway.model.TimeRestrictionConflictCauses;
import com.fenlazo.ring.gateway.model.TimeRestrictionConflictResponse;
import com.fenlazo.ring.limits.LimitsService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

public class LimitsServiceImpl implements LimitsService {
    /**
     * Both are set only by the injected constructor; each delegating method uses exactly one of
     * them.
     */
    public LimitsDataManager limitsDataManager;
    public TimeLimitsDataManager timeLimitsDataManager;

    @Inject
    public LimitsServiceImpl(TimeLimitsDataManager timeLimitsDataManager, LimitsDataManager limitsDataManager, CurrentGroupDataManager currentGroupDataManager) {
        this.timeLimitsDataManager = timeLimitsDataManager;
        this.limitsDataManager = limitsDataManager;
    }

    @Override
    public Completable setLimit(String groupId, String userId, LimitEntity limitEntity) {
        return this.limitsDataManager.setLimit(groupId, userId, limitEntity);
    }

    @Override
    public Maybe<LimitEntity> getLimit(String groupId, String userId, String limitId) {
        return this.limitsDataManager.getLimit(groupId, userId, limitId);
    }

    @Override
    public Single<List<LimitEntity>> getLimits(String groupId, String userId) {
        return this.limitsDataManager.getLimits(groupId, userId);
    }

    @Override
    public Single<List<LimitEntity>> fetchLimits(String groupId, String userId) {
        return this.limitsDataManager.fetchLimits(groupId, userId);
    }

    @Override
    public List<TimeRestrictionEntity> getRestrictions(String deviceId) {
        return this.timeLimitsDataManager.getStoredTimeRestrictions(deviceId);
    }

    @Override
    public boolean hasConflict(String userId, TimeRestrictionEntity timeRestrictionEntity) {
        return this.timeLimitsDataManager.hasConflict(userId, timeRestrictionEntity);
    }

    @Override
    public boolean hasConflictExcluding(String userId, TimeRestrictionEntity timeRestrictionEntity, String restrictionId) {
        return this.timeLimitsDataManager.hasConflictExcluding(userId, timeRestrictionEntity, restrictionId);
    }

    @Override
    public int getTimeRestrictionCount(String userId) {
        return this.timeLimitsDataManager.getTimeRestrictionCount(userId);
    }

    @Override
    public Single<List<TimeRestrictionEntity>> getTimeRestrictions(String groupId, String userId) {
        return this.timeLimitsDataManager.getTimeRestrictions(groupId, userId);
    }

    @Override
    public Maybe<TimeRestrictionEntity> getTimeRestriction(String restrictionId) {
        return this.timeLimitsDataManager.getTimeRestriction(restrictionId);
    }

    @Override
    public Single<TimeRestrictionEntity> createTimeRestriction(String groupId, String userId, TimeRestrictionEntity timeRestrictionEntity) {
        return this.timeLimitsDataManager.createTimeRestriction(groupId, userId, timeRestrictionEntity);
    }

    @Override
    public Single<List<TimeRestrictionEntity>> fetchTimeRestrictions(String groupId, String userId) {
        return this.timeLimitsDataManager.fetchTimeRestrictions(groupId, userId);
    }

    @Override
    public Single<TimeRestrictionEntity> updateTimeRestriction(String groupId, String userId, String restrictionId, TimeRestrictionEntity timeRestrictionEntity) {
        return this.timeLimitsDataManager.updateTimeRestriction(groupId, userId, restrictionId, timeRestrictionEntity);
    }

    @Override
    public Completable deleteTimeRestriction(String groupId, String userId, String restrictionId) {
        return this.timeLimitsDataManager.deleteTimeRestriction(groupId, userId, restrictionId);
    }

    @Override
    public boolean hasTimeRestrictions(String userId) {
        return this.timeLimitsDataManager.hasTimeRestrictions(userId);
    }

    @Override
    public TimeLimitsException toTimeLimitsException(Throwable throwable) {
        TimeLimitsException timeLimitsException = TimeLimitsException.GENERIC_ERROR;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 409) {
                TimeRestrictionConflictResponse response = WhereUtil.parseErrorBody(httpException, TimeRestrictionConflictResponse.class);
                TimeLimitsException conflictException = TimeLimitsException.GENERIC_ERROR;
                if (response != null && response.getCause() != null) {
                    TimeRestrictionConflictCauses cause = response.getCause();
                    // Duplicate is checked first, so a cause with both flags true gives
                    // DUPLICATE_RESTRICTION; a null flag counts as false.
                    if (cause.getDuplicateTimeRestriction() != null && cause.getDuplicateTimeRestriction().booleanValue()) {
                        return TimeLimitsException.DUPLICATE_RESTRICTION;
                    }
                    // Example: duplicateTimeRestriction false and limitReached true give
                    // LIMITS_REACHED, while both flags null or false fall back to GENERIC_ERROR.
                    return (cause.getLimitReached() == null || !cause.getLimitReached().booleanValue()) ? conflictException : TimeLimitsException.LIMITS_REACHED;
                }
                return conflictException;
            }
        }
        return timeLimitsException;
    }
}
