/*
 * Supplies a ContactsDataStore to Dagger. Each get calls module.provideContactsDataStore with no
 * arguments and passes the result through WhereUtil.checkNotNull. Nothing is held besides the
 * module.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;

import dagger.internal.Factory;

public final class ContactsDataStoreModule_ContactsDataStoreFactory implements Factory<ContactsDataStore> {
    public final ContactsDataStoreModule module;

    public ContactsDataStoreModule_ContactsDataStoreFactory(ContactsDataStoreModule module) {
        this.module = module;
    }

    @Override
    public ContactsDataStore get() {
        ContactsDataStore provideContactsDataStore = module.provideContactsDataStore();
        WhereUtil.checkNotNull(provideContactsDataStore, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactsDataStore;
    }
}
