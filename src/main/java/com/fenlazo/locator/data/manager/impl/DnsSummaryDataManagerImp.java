/*
 * Answers DNS summary questions for a member of a group by passing each request straight to
 * DnsSummaryNetworking and returning its stream unchanged. Nothing is stored or transformed here,
 * and the four calls go only through the networking client.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.DnsSummaryDataManager;
import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import com.fenlazo.locator.bizlogic.webapp.DnsSummaryTamperState;
import com.fenlazo.ring.commons.entities.webapp.CategorySummary;
import com.fenlazo.ring.commons.entities.webapp.DomainSummary;
import io.reactivex.Observable;
import io.reactivex.Single;
import javax.inject.Inject;

/**
 * Implements DnsSummaryDataManager over what Dagger hands it.
 */
public class DnsSummaryDataManagerImp implements DnsSummaryDataManager {
    public final IDataStore dataStore;
    public final DnsSummaryNetworking dnsSummaryNetworking;

    @Inject
    public DnsSummaryDataManagerImp(IDataStore dataStore, DnsSummaryNetworking dnsSummaryNetworking) {
        this.dataStore = dataStore;
        this.dnsSummaryNetworking = dnsSummaryNetworking;
    }

    @Override
    public Single<DomainSummary> getDomainSummary(String groupId, String userId, int dayOffset) {
        // dayOffset is handed on as given, and how it selects a day is decided by the networking
        // layer.
        return dnsSummaryNetworking.getDomainSummary(groupId, userId, dayOffset);
    }

    @Override
    public Single<CategorySummary> getCategorySummary(String groupId, String userId) {
        return dnsSummaryNetworking.getCategorySummary(groupId, userId);
    }

    @Override
    public Single<Boolean> isDnsCollectionEnabled(String groupId, String userId) {
        // The enabled flag comes only from the network call, so a failed request errors the Single
        // instead of falling back to a default.
        return dnsSummaryNetworking.isDnsCollectionEnabled(groupId, userId);
    }

    @Override
    public Observable<DnsSummaryTamperState> getTamperState(String groupId, String userId) {
        // Unlike the other calls, this one returns an Observable, so callers subscribe to a stream
        // of tamper states rather than one value.
        return dnsSummaryNetworking.getTamperState(groupId, userId);
    }
}
