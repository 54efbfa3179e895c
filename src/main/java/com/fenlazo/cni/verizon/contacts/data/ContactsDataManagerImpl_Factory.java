package com.fenlazo.cni.verizon.contacts.data;

import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsDataManagerImpl_Factory implements Factory<ContactsDataManagerImpl> {
    public final Provider<ContactsNetworkingImpl> networkingProvider;
    public final Provider<ContactsDataStore> dataStoreProvider;

    public ContactsDataManagerImpl_Factory(Provider<ContactsNetworkingImpl> networkingProvider, Provider<ContactsDataStore> dataStoreProvider) {
        this.networkingProvider = networkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ContactsDataManagerImpl get() {
        return new ContactsDataManagerImpl(networkingProvider.get(), dataStoreProvider.get());
    }
}
