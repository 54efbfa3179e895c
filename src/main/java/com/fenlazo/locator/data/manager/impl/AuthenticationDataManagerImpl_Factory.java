/*
 * Supplies AuthenticationDataManagerImpl to Dagger from five providers, one per constructor
 * argument: the authentication networking, the current group store, the current user store, the
 * data store and the in-memory token store.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory; because it holds only providers, no dependency is resolved until
 * get() is called.
 */
public final class AuthenticationDataManagerImpl_Factory implements Factory<AuthenticationDataManagerImpl> {
    public final Provider<AuthenticationNetworkingImpl> authenticationNetworkingImplProvider;
    public final Provider<CurrentGroupStore> currentGroupStoreProvider;
    public final Provider<CurrentUserStore> currentUserStoreProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<InMemoryTokenStore> inMemoryTokenStoreProvider;

    public AuthenticationDataManagerImpl_Factory(Provider<AuthenticationNetworkingImpl> authenticationNetworkingImplProvider, Provider<CurrentGroupStore> currentGroupStoreProvider, Provider<CurrentUserStore> currentUserStoreProvider, Provider<IDataStore> dataStoreProvider, Provider<InMemoryTokenStore> inMemoryTokenStoreProvider) {
        this.authenticationNetworkingImplProvider = authenticationNetworkingImplProvider;
        this.currentGroupStoreProvider = currentGroupStoreProvider;
        this.currentUserStoreProvider = currentUserStoreProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.inMemoryTokenStoreProvider = inMemoryTokenStoreProvider;
    }

    @Override
    public AuthenticationDataManagerImpl get() {
        // Reads the five providers in the constructor's order on every call and returns a new
        // manager each time; the manager's clearTokens uses only the data store and the in-memory
        // token store from them.
        return new AuthenticationDataManagerImpl(authenticationNetworkingImplProvider.get(), currentGroupStoreProvider.get(), currentUserStoreProvider.get(), dataStoreProvider.get(), inMemoryTokenStoreProvider.get());
    }
}
