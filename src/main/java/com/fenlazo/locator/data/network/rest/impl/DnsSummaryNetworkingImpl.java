/*
 * Fetches DNS summary data for one member of a group from the gateway. Every method follows the
 * same path: it obtains an access token from the validator, then flat-maps it into one
 * DnsSummaryApi request that also carries a correlation id and user agent. If the token step
 * fails, the error reaches the caller and no request is made. The api's result is returned as is.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;

import com.fenlazo.locator.bizlogic.webapp.DnsSummaryTamperState;
import com.fenlazo.ring.commons.entities.webapp.CategorySummary;
import com.fenlazo.ring.commons.entities.webapp.DomainSummary;
import io.reactivex.Observable;
import io.reactivex.Single;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import javax.inject.Inject;

/**
 * Implements DnsSummaryNetworking over what Dagger hands it.
 */
public class DnsSummaryNetworkingImpl implements DnsSummaryNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final DnsSummaryApi dnsSummaryApi;
    public final ConverterFactory converterFactory;

    @Inject
    public DnsSummaryNetworkingImpl(AccessTokenValidator accessTokenValidator, DnsSummaryApi dnsSummaryApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.dnsSummaryApi = dnsSummaryApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<DomainSummary> getDomainSummary(String groupId, String userId, int dayOffset) {
        return accessTokenValidator.getAccessTokenOrError().flatMap(token ->
                dnsSummaryApi.getDomainSummary(token, groupId, userId, dayOffset, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Single<CategorySummary> getCategorySummary(String groupId, String userId) {
        return accessTokenValidator.getAccessTokenOrError().flatMap(token ->
                dnsSummaryApi.getCategorySummary(token, groupId, userId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Single<Boolean> isDnsCollectionEnabled(String groupId, String userId) {
        return accessTokenValidator.getAccessTokenOrError().flatMap(token ->
                dnsSummaryApi.isDnsCollectionEnabled(token, groupId, userId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Observable<DnsSummaryTamperState> getTamperState(String groupId, String userId) {
        return accessTokenValidator.getAccessTokenOrError().flatMapObservable(token ->
                dnsSummaryApi.getTamperState(token, groupId, userId, CorrelationId.get(), UserAgent.get()));
    }
}
