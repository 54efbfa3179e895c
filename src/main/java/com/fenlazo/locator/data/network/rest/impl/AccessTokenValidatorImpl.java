/*
 * Resolves an access token for gateway calls by reading the tokens store, and refreshes through
 * TokensApi only when the stored access token is missing or empty.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.model.RefreshTokenRequest;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Gives the stored access token. When only the refresh token is left, it buys a new pair from the
 * gateway and stores it first; with no tokens at all the user is signed out and this errors.
 */
public class AccessTokenValidatorImpl implements AccessTokenValidator {
    public final TokensStore tokensStore;
    public final TokensApi tokensApi;

    @Inject
    public AccessTokenValidatorImpl(TokensStore tokensStore, TokensApi tokensApi) {
        this.tokensStore = tokensStore;
        this.tokensApi = tokensApi;
    }

    @Override
    public Single<String> getAccessTokenOrError() {
        // firstOrError takes only the first value the store emits; a store stream that completes
        // without emitting fails with NoSuchElementException.
        return tokensStore.getAccessToken().firstOrError().flatMap(access -> {
            // An empty string counts as no token, so "" falls through to the refresh path just as
            // an absent Optional does.
            if (access.isPresent() && !access.get().isEmpty()) {
                return Single.just(access.get());
            }
            return tokensStore.getRefreshToken().firstOrError().flatMap(this::refresh);
        });
    }

    private Single<String> refresh(Optional<String> refreshToken) {
        if (!refreshToken.isPresent() || refreshToken.get().isEmpty()) {
            return Single.error(new IllegalStateException("no access token: the user is signed out"));
        }
        return tokensApi.refresh(new RefreshTokenRequest().refreshToken(refreshToken.get()), CorrelationId.get(), UserAgent.get())
                .firstOrError()
                .map(token -> {
                    // The new pair is saved before the token is emitted, so later calls read it
                    // from the store. For example, a stored access "" and refresh r1 lead to one
                    // refresh call whose access token is both stored and returned.
                    tokensStore.setTokens(token.getAccessToken(), token.getRefreshToken());
                    return token.getAccessToken();
                });
    }
}
