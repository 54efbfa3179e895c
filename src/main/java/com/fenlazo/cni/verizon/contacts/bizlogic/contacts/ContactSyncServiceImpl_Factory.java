package com.fenlazo.cni.verizon.contacts.bizlogic.contacts;

import android.content.SharedPreferences;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactSyncServiceImpl_Factory implements Factory<ContactSyncServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<ContactsService> contactsServiceProvider;
    public final Provider<PhoneContactService> phoneContactServiceProvider;

    public ContactSyncServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<SharedPreferences> preferencesProvider, Provider<ContactsService> contactsServiceProvider, Provider<PhoneContactService> phoneContactServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.contactsServiceProvider = contactsServiceProvider;
        this.phoneContactServiceProvider = phoneContactServiceProvider;
    }

    @Override
    public ContactSyncServiceImpl get() {
        return new ContactSyncServiceImpl(currentGroupAndUserServiceProvider.get(), preferencesProvider.get(), contactsServiceProvider.get(), phoneContactServiceProvider.get());
    }

    public static ContactSyncServiceImpl_Factory create(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<SharedPreferences> preferencesProvider, Provider<ContactsService> contactsServiceProvider, Provider<PhoneContactService> phoneContactServiceProvider) {
        return new ContactSyncServiceImpl_Factory(currentGroupAndUserServiceProvider, preferencesProvider, contactsServiceProvider, phoneContactServiceProvider);
    }
}
