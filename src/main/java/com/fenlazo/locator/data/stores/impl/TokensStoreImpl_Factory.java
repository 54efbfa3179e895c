/*
 * Dagger factory for TokensStoreImpl: each get() makes a new store from the current IDataStore and
 * InMemoryTokenStore; new stores share cached tokens only if the InMemoryTokenStore provider
 * returns the same object each time.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokensStoreImpl_Factory implements Factory<TokensStoreImpl> {
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<InMemoryTokenStore> inMemoryTokenStoreProvider;

    public TokensStoreImpl_Factory(Provider<IDataStore> dataStoreProvider, Provider<InMemoryTokenStore> inMemoryTokenStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.inMemoryTokenStoreProvider = inMemoryTokenStoreProvider;
    }

    @Override
    public TokensStoreImpl get() {
        return new TokensStoreImpl(dataStoreProvider.get(), inMemoryTokenStoreProvider.get());
    }
}
