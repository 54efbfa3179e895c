/*
 * Keeps each member's usage limits in memory, filling the cache from LimitsNetworking on the first
 * read. getLimit and getLimits read the cache and fall back to fetchLimits, while setLimit sends
 * to the network before changing the cache.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.network.rest.LimitsNetworking;

import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The members' usage limits as the gateway gives them, kept per member (group and user) once
 * loaded; a limit set is sent first and then kept in place of the one of its type.
 */
public class LimitsDataManagerImpl implements LimitsDataManager {
    public final LimitsNetworking limitsNetworking;

    /**
     * The key is groupId, a slash, then userId, so group g1 and user u1 give g1/u1.
     * ConcurrentHashMap makes each compute atomic per key.
     */
    private final Map<String, List<LimitEntity>> limits = new ConcurrentHashMap<>();

    @Inject
    public LimitsDataManagerImpl(LimitsNetworking limitsNetworking) {
        this.limitsNetworking = limitsNetworking;
    }

    @Override
    public Completable setLimit(String groupId, String userId, LimitEntity limitEntity) {
        return limitsNetworking.setLimit(groupId, userId, limitEntity)
                .doOnComplete(() -> limits.compute(key(groupId, userId), (k, old) -> {
                    List<LimitEntity> kept = new ArrayList<>();
                    if (old != null) {
                        for (LimitEntity limit : old) {
                            if (limit.getType() != limitEntity.getType()) {
                                kept.add(limit);
                            }
                        }
                    }
                    kept.add(limitEntity);
                    return kept;
                }));
    }

    @Override
    public Maybe<LimitEntity> getLimit(String groupId, String userId, String limitId) {
        return getLimits(groupId, userId)
                .flattenAsObservable(list -> list)
                .filter(limit -> limit.getType() != null && limit.getType().name().equals(limitId))
                .firstElement();
    }

    @Override
    public Single<List<LimitEntity>> getLimits(String groupId, String userId) {
        // defer checks the cache at subscription time. An empty cached list still counts as
        // loaded.
        return Single.defer(() -> {
            List<LimitEntity> kept = limits.get(key(groupId, userId));
            return kept != null ? Single.just(kept) : fetchLimits(groupId, userId);
        });
    }

    @Override
    public Single<List<LimitEntity>> fetchLimits(String groupId, String userId) {
        // Always calls the network and, on success, replaces the member's whole cached list.
        return limitsNetworking.getLimits(groupId, userId)
                .doOnSuccess(loaded -> limits.put(key(groupId, userId), loaded));
    }

    private static String key(String groupId, String userId) {
        return groupId + "/" + userId;
    }
}
