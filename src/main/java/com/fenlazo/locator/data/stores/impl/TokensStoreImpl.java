/*
 * Reads go through tokens(), served from memory when an access token is held and from the database
 * otherwise; writes set memory, then start a database save; clearing empties memory, then returns
 * the delete.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Keeps the tokens in memory and in the database, so a signed-in user stays signed in after a
 * restart. Reads come from memory, filled from the database on first use.
 */
public class TokensStoreImpl implements TokensStore {
    public final IDataStore dataStore;
    public final InMemoryTokenStore inMemoryTokenStore;

    @Inject
    public TokensStoreImpl(IDataStore dataStore, InMemoryTokenStore inMemoryTokenStore) {
        this.dataStore = dataStore;
        this.inMemoryTokenStore = inMemoryTokenStore;
    }

    private Observable<TokensEntity> tokens() {
        // Only the access token picks this path, so memory holding just a refresh token still
        // reads the database.
        if (inMemoryTokenStore.getAccessToken() != null) {
            return Observable.just(new TokensEntity(inMemoryTokenStore.getAccessToken(), inMemoryTokenStore.getRefreshToken()));
        }
        // Each stored entity emitted is copied into memory, so later calls skip the database; with
        // none stored, a TokensEntity with null tokens is emitted and the getters give empty
        // Optionals.
        return dataStore.getFirst(TokensEntity.class)
                .doOnNext(stored -> inMemoryTokenStore.setTokens(stored.accessToken, stored.refreshToken))
                .defaultIfEmpty(new TokensEntity());
    }

    @Override
    public Observable<Optional<String>> getAccessToken() {
        return tokens().map(stored -> Optional.ofNullable(stored.accessToken));
    }

    @Override
    public Observable<Optional<String>> getRefreshToken() {
        return tokens().map(stored -> Optional.ofNullable(stored.refreshToken));
    }

    @Override
    public void setTokens(String accessToken, String refreshToken) {
        inMemoryTokenStore.setTokens(accessToken, refreshToken);
        // Memory changes before the save starts; the save's outcome goes to empty handlers, so
        // callers cannot wait on it.
        dataStore.saveSingleton(new TokensEntity(accessToken, refreshToken)).subscribe(saved -> { }, error -> { });
    }

    @Override
    public void storeTokens(String accessToken, String refreshToken) {
        setTokens(accessToken, refreshToken);
    }

    @Override
    public Observable<Boolean> clearTokens() {
        // Memory is cleared at call time, even if the returned delete is never subscribed.
        inMemoryTokenStore.clear();
        return dataStore.deleteAll(TokensEntity.class);
    }
}
