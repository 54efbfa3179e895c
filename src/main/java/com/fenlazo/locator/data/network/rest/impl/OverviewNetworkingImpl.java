/*
 * Fetches the overview and one user's last-known information from the gateway. Both calls get an
 * access token first and only then call their API. The overview stream is reduced to its first
 * item and converted with OverviewConverter. The last-known call turns an unsuccessful or bodiless
 * response into an empty result rather than an error.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.OverviewApi;

import com.fenlazo.locator.data.converter.OverviewConverter;
import com.fenlazo.ring.commons.entities.Overview;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import javax.inject.Inject;

import com.fenlazo.ring.commons.entities.LastKnownInfo;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Loads the overview (the user and the system settings) from the gateway with the user's access token.
 */
public class OverviewNetworkingImpl implements OverviewNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final OverviewApi overviewApi;
    public final LastKnownsApi lastKnownsApi;
    public final ConverterFactory converterFactory;
    public final IDataStore dataStore;

    @Inject
    public OverviewNetworkingImpl(AccessTokenValidator accessTokenValidator, OverviewApi overviewApi, LastKnownsApi lastKnownsApi, ConverterFactory converterFactory, IDataStore dataStore) {
        this.accessTokenValidator = accessTokenValidator;
        this.overviewApi = overviewApi;
        this.lastKnownsApi = lastKnownsApi;
        this.converterFactory = converterFactory;
        this.dataStore = dataStore;
    }

    @Override
    public Single<Overview> getOverview() {
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> overviewApi.getOverview(token, CorrelationId.get(), UserAgent.get()).firstOrError())
                .map(OverviewConverter::toEntity);
    }

    @Override
    public Maybe<LastKnownInfo> getLastKnownInfo(String userId) {
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapMaybe(token -> lastKnownsApi.getLastKnowns(token, userId, CorrelationId.get(), UserAgent.get()).firstElement())
                .filter(response -> response.isSuccessful() && response.body() != null)
                .map(response -> response.body());
    }
}
