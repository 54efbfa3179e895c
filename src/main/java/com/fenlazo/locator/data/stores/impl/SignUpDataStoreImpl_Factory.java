/*
 * Dagger factory for SignUpDataStoreImpl: every get() reads the IDataStore provider and wraps the
 * value in a new store.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.SignUpDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpDataStoreImpl_Factory implements Factory<SignUpDataStoreImpl> {
    public final Provider<IDataStore> dataStoreProvider;

    public SignUpDataStoreImpl_Factory(Provider<IDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public SignUpDataStoreImpl get() {
        return new SignUpDataStoreImpl(dataStoreProvider.get());
    }

    /**
     * create() makes a new factory per call around the given provider rather than sharing one
     * instance.
     */
    public static SignUpDataStoreImpl_Factory create(Provider<IDataStore> dataStoreProvider) {
        return new SignUpDataStoreImpl_Factory(dataStoreProvider);
    }
}
