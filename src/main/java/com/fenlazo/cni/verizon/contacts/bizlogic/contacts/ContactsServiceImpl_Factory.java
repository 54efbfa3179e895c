package com.fenlazo.cni.verizon.contacts.bizlogic.contacts;

import com.fenlazo.cni.verizon.contacts.data.ContactsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsServiceImpl_Factory implements Factory<ContactsServiceImpl> {
    public final Provider<ContactsDataManager> contactsDataManagerProvider;

    public ContactsServiceImpl_Factory(Provider<ContactsDataManager> contactsDataManagerProvider) {
        this.contactsDataManagerProvider = contactsDataManagerProvider;
    }

    @Override
    public ContactsServiceImpl get() {
        return new ContactsServiceImpl(contactsDataManagerProvider.get());
    }
}
