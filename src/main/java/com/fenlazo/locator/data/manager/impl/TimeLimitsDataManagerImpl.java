/*
 * Keeps each member's time restrictions in memory once they are loaded or changed through the time
 * limits networking, and checks a restriction against that stored list for overlap. Reads and
 * conflict checks use only the map. Writes go to the gateway first and, on success, swap in a
 * fresh list for the member. Overlap is found by marking each covered minute of a seven-day week.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Implements TimeLimitsDataManager over what Dagger hands it: the gateway through the networking,
 * and the restrictions last loaded for each member in memory.
 */
public class TimeLimitsDataManagerImpl implements TimeLimitsDataManager {
    private static final int MINUTES_PER_DAY = 24 * 60;
    private static final int MINUTES_PER_WEEK = 7 * MINUTES_PER_DAY;

    public final TimeLimitsNetworking timeLimitsNetworking;
    public final IDataStore dataStore;
    /**
     * Keyed by userId only, not by group. Lists are never changed after being put: writers build a
     * new list and swap it in, and readers hand out copies, so callers can't alter the stored
     * lists.
     */
    private final Map<String, List<TimeRestrictionEntity>> restrictionsByUser = new ConcurrentHashMap<>();

    @Inject
    public TimeLimitsDataManagerImpl(TimeLimitsNetworking timeLimitsNetworking, IDataStore dataStore) {
        this.timeLimitsNetworking = timeLimitsNetworking;
        this.dataStore = dataStore;
    }

    @Override
    public boolean hasConflict(String userId, TimeRestrictionEntity timeRestrictionEntity) {
        return hasConflictExcluding(userId, timeRestrictionEntity, null);
    }

    @Override
    public boolean hasConflictExcluding(String userId, TimeRestrictionEntity restriction, String restrictionId) {
        // Checks only what is stored for userId, so for a member never loaded the list is empty
        // and the answer is false. A null restrictionId excludes nothing, which is how hasConflict
        // checks every stored entry.
        for (TimeRestrictionEntity other : getStoredTimeRestrictions(userId)) {
            boolean excluded = restrictionId != null && restrictionId.equals(other.getId());
            if (!excluded && overlaps(restriction, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getTimeRestrictionCount(String userId) {
        return getStoredTimeRestrictions(userId).size();
    }

    @Override
    public boolean hasTimeRestrictions(String userId) {
        return getTimeRestrictionCount(userId) > 0;
    }

    @Override
    public List<TimeRestrictionEntity> getStoredTimeRestrictions(String userId) {
        List<TimeRestrictionEntity> stored = restrictionsByUser.get(userId);
        // The empty case returns Collections.emptyList, which throws on add, while a stored list
        // comes back as a modifiable copy.
        return stored == null ? Collections.emptyList() : new ArrayList<>(stored);
    }

    @Override
    public Single<List<TimeRestrictionEntity>> getTimeRestrictions(String groupId, String userId) {
        List<TimeRestrictionEntity> stored = restrictionsByUser.get(userId);
        // A stored list, even an empty one, is served without a network call; groupId is used only
        // when nothing is stored for the user.
        return stored != null ? Single.just(new ArrayList<>(stored)) : fetchTimeRestrictions(groupId, userId);
    }

    @Override
    public Single<List<TimeRestrictionEntity>> fetchTimeRestrictions(String groupId, String userId) {
        // The map is filled only on success; on error the previous entry, or its absence, is kept.
        return timeLimitsNetworking.getTimeRestrictions(groupId, userId)
                .doOnSuccess(restrictions -> restrictionsByUser.put(userId, new ArrayList<>(restrictions)));
    }

    @Override
    public Maybe<TimeRestrictionEntity> getTimeRestriction(String restrictionId) {
        // Deferred so the map is searched at subscription time, not when the Maybe is built. The
        // first entry with the id wins, across all users, in the map's iteration order.
        return Maybe.defer(() -> {
            for (List<TimeRestrictionEntity> restrictions : restrictionsByUser.values()) {
                for (TimeRestrictionEntity restriction : restrictions) {
                    if (restrictionId.equals(restriction.getId())) {
                        return Maybe.just(restriction);
                    }
                }
            }
            return Maybe.empty();
        });
    }

    @Override
    public Single<TimeRestrictionEntity> createTimeRestriction(String groupId, String userId, TimeRestrictionEntity restriction) {
        return timeLimitsNetworking.addTimeRestriction(groupId, userId, restriction)
                .doOnSuccess(created -> store(userId, created));
    }

    @Override
    public Single<TimeRestrictionEntity> updateTimeRestriction(String groupId, String userId, String restrictionId, TimeRestrictionEntity restriction) {
        return timeLimitsNetworking.updateTimeRestriction(groupId, userId, restrictionId, restriction)
                .doOnSuccess(updated -> store(userId, updated));
    }

    @Override
    public Completable deleteTimeRestriction(String groupId, String userId, String restrictionId) {
        return timeLimitsNetworking.deleteTimeRestriction(groupId, userId, restrictionId)
                .doOnComplete(() -> remove(userId, restrictionId));
    }

    /**
     * Synchronized with remove so that two writes for a user can't both copy the old list and lose
     * one change. Any entry with the same non-null id is dropped and the new one is appended at
     * the end; a restriction with a null id is appended without replacing anything. This also
     * marks a never-loaded user as loaded, so getTimeRestrictions stops fetching for them.
     */
    private synchronized void store(String userId, TimeRestrictionEntity restriction) {
        List<TimeRestrictionEntity> restrictions = new ArrayList<>(getStoredTimeRestrictions(userId));
        for (int i = restrictions.size() - 1; i >= 0; i--) {
            if (restrictions.get(i).getId() != null && restrictions.get(i).getId().equals(restriction.getId())) {
                restrictions.remove(i);
            }
        }
        restrictions.add(restriction);
        restrictionsByUser.put(userId, restrictions);
    }

    /**
     * Drops every entry with restrictionId; entries with a null id never match. As with store, a
     * user with nothing stored ends up with an empty stored list.
     */
    private synchronized void remove(String userId, String restrictionId) {
        List<TimeRestrictionEntity> restrictions = new ArrayList<>(getStoredTimeRestrictions(userId));
        for (int i = restrictions.size() - 1; i >= 0; i--) {
            if (restrictionId.equals(restrictions.get(i).getId())) {
                restrictions.remove(i);
            }
        }
        restrictionsByUser.put(userId, restrictions);
    }

    /**
     * True when the two restrictions share a minute of the week. A restriction covers, on each of
     * its days, start to end; an end at or before the start runs into the next day (and Saturday
     * into Sunday).
     */
    static boolean overlaps(TimeRestrictionEntity first, TimeRestrictionEntity second) {
        boolean[] week = covered(first);
        boolean[] other = covered(second);
        for (int minute = 0; minute < MINUTES_PER_WEEK; minute++) {
            if (week[minute] && other[minute]) {
                return true;
            }
        }
        return false;
    }

    /**
     * A restriction missing its start, end or days covers nothing, so it never conflicts. For
     * minute-of-day values 0 to 1439, length runs from 1 to 1440. Start 1320 (22:00) and end 360
     * (06:00) give 360 - 1320 + 1440 = 480 minutes, and equal start and end cover a full 1440.
     */
    private static boolean[] covered(TimeRestrictionEntity restriction) {
        boolean[] week = new boolean[MINUTES_PER_WEEK];
        if (restriction.getStartTime() == null || restriction.getEndTime() == null || restriction.getDaysList() == null) {
            return week;
        }
        int start = restriction.getStartTime().getMinuteOfDay();
        int end = restriction.getEndTime().getMinuteOfDay();
        int length = end > start ? end - start : end - start + MINUTES_PER_DAY;
        for (DayOfWeekEnum day : restriction.getDaysList()) {
            // For the day with ordinal 6, start 1320 and length 480, from is 9960. The modulo
            // sends minutes past 10079 to 0 through 359, the start of ordinal 0's day.
            int from = day.ordinal() * MINUTES_PER_DAY + start;
            for (int minute = 0; minute < length; minute++) {
                week[(from + minute) % MINUTES_PER_WEEK] = true;
            }
        }
        return week;
    }
}
