package com.fenlazo.cni.verizon.contacts.data.network;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;
import com.fenlazo.ring.gateway.api.ContactsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsNetworkingImpl_Factory implements Factory<ContactsNetworkingImpl> {
    public final Provider<ContactsApi> contactsApiProvider;
    public final Provider<ContactsDataStore> contactsDataStoreProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;

    public ContactsNetworkingImpl_Factory(Provider<ContactsApi> contactsApiProvider, Provider<ContactsDataStore> contactsDataStoreProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider) {
        this.contactsApiProvider = contactsApiProvider;
        this.contactsDataStoreProvider = contactsDataStoreProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
    }

    @Override
    public ContactsNetworkingImpl get() {
        return new ContactsNetworkingImpl(contactsApiProvider.get(), contactsDataStoreProvider.get(), accessTokenValidatorProvider.get());
    }
}
