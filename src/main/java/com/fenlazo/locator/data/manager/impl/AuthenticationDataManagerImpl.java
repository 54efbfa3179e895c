/*
 * Clears the stored sign-in tokens through the data store and the in-memory token store. The
 * authentication networking and the current group and user stores are also injected and held as
 * final fields. clearTokens builds a token store over the first two stores on each call and
 * reduces its result to plain completion.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Implements AuthenticationDataManager over what Dagger hands it.
 */
public class AuthenticationDataManagerImpl implements AuthenticationDataManager {
    public final AuthenticationNetworkingImpl authenticationNetworkingImpl;
    public final CurrentGroupStore currentGroupStore;
    public final CurrentUserStore currentUserStore;
    public final IDataStore dataStore;
    public final InMemoryTokenStore inMemoryTokenStore;

    @Inject
    public AuthenticationDataManagerImpl(AuthenticationNetworkingImpl authenticationNetworkingImpl, CurrentGroupStore currentGroupStore, CurrentUserStore currentUserStore, IDataStore dataStore, InMemoryTokenStore inMemoryTokenStore) {
        this.authenticationNetworkingImpl = authenticationNetworkingImpl;
        this.currentGroupStore = currentGroupStore;
        this.currentUserStore = currentUserStore;
        this.dataStore = dataStore;
        this.inMemoryTokenStore = inMemoryTokenStore;
    }

    @Override
    public Completable clearTokens() {
        // A new TokensStoreImpl is made on each call over the same two stores, so no token store
        // object is kept between calls. ignoreElements drops any items its clear stream emits and
        // passes on only completion or an error.
        return new TokensStoreImpl(dataStore, inMemoryTokenStore).clearTokens().ignoreElements();
    }
}
