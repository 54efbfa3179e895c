/*
 * Builds a ContactsDataStoreImpl for Dagger from an IDataStore provider and a ReactiveStore
 * provider.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsDataStoreImpl_Factory implements Factory<ContactsDataStoreImpl> {
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;

    public ContactsDataStoreImpl_Factory(Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
    }

    @Override
    public ContactsDataStoreImpl get() {
        // Each call makes a new store and asks both providers again, in the constructor's order;
        // whether the arguments are shared objects is up to the bindings behind the providers.
        return new ContactsDataStoreImpl(dataStoreProvider.get(), reactiveStoreProvider.get());
    }
}
