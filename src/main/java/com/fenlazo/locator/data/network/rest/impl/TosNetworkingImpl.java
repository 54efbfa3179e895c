/*
 * Fetches the terms text for an identifier and records its acceptance, each behind an access
 * token. Each method waits for the validator's token Single before calling the terms API with a
 * fresh correlation id and user agent. A token error is passed on without any request.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.TosNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.TosApi;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Makes the terms calls with the signed-in user's access token.
 */
public class TosNetworkingImpl implements TosNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final TosApi tosApi;

    @Inject
    public TosNetworkingImpl(AccessTokenValidator accessTokenValidator, TosApi tosApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.tosApi = tosApi;
    }

    @Override
    public Single<String> getTerms(String identifier) {
        // firstOrError keeps the first terms object and turns an empty response into an error.
        // RxJava 2 forbids null items, so a missing text is mapped to an empty string instead of
        // failing the Single.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> tosApi.getTerms(token, identifier, CorrelationId.get(), UserAgent.get()).firstOrError())
                .map(terms -> terms.getText() != null ? terms.getText() : "");
    }

    @Override
    public Completable acceptTos(String identifier) {
        // Acceptance reports only completion or error; no response body is read.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> tosApi.acceptTos(token, identifier, CorrelationId.get(), UserAgent.get()));
    }
}
