/*
 * Fetches and accepts terms of service through the networking, and reads which terms are still
 * pending from the current user held by MeDataManager.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.TosDataManager;
import com.fenlazo.locator.data.network.rest.TosNetworking;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Terms over the gateway; which terms are pending comes from the user (Me).
 */
public class TosDataManagerImpl implements TosDataManager {
    public final TosNetworking tosNetworking;
    public final MeDataManager meDataManager;

    @Inject
    public TosDataManagerImpl(TosNetworking tosNetworking, MeDataManager meDataManager) {
        this.tosNetworking = tosNetworking;
        this.meDataManager = meDataManager;
    }

    @Override
    public Single<String> getTerms(String identifier) {
        return tosNetworking.getTerms(identifier);
    }

    @Override
    public Completable acceptTos(String identifier) {
        // andThen starts the reload of the user only after acceptance completes, so the pending
        // list reflects it. If acceptance fails, no reload happens, and the result completes only
        // once the reload ends.
        return tosNetworking.acceptTos(identifier).andThen(meDataManager.loadMe().ignoreElement());
    }

    @Override
    public Maybe<String> getFirstPendingTosIdentifier() {
        // Empty when the user has no pending terms; otherwise it gives the first identifier in the
        // list's order.
        return meDataManager.getMe()
                .filter(me -> !me.getPendingTos().isEmpty())
                .map(me -> me.getPendingTos().get(0));
    }
}
