/*
 * Reads a group's place suggestions and updates one suggestion's status, each behind an access
 * token. Both methods wait for the validator's token Single, then call the suggestions API with
 * the token, the arguments and a fresh correlation id and user agent. If the token step fails, its
 * error passes downstream and nothing is sent.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;

import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Asks the gateway for a family's place suggestions and sends the parent's answer to one.
 */
public class SuggestedPlacesNetworkingImpl implements SuggestedPlacesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PlaceSuggestionsApi placeSuggestionsApi;
    public final ConverterFactory converterFactory;

    @Inject
    public SuggestedPlacesNetworkingImpl(AccessTokenValidator accessTokenValidator, PlaceSuggestionsApi placeSuggestionsApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.placeSuggestionsApi = placeSuggestionsApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<List<PlaceSuggestion>> getPlaceSuggestions(String groupId) {
        // The API returns a single source, so its list or error becomes the result directly.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> placeSuggestionsApi.getPlaceSuggestions(token, groupId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable updateSuggestionStatus(String suggestionId, PlaceSuggestionStatus status) {
        // The status is sent as its enum constant name, so renaming a PlaceSuggestionStatus
        // constant changes what the server receives. A null status throws NullPointerException in
        // the lambda, which is delivered as the Completable's error.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> placeSuggestionsApi.updateSuggestionStatus(token, suggestionId, status.name(),
                        CorrelationId.get(), UserAgent.get()));
    }
}
