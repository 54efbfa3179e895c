package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;

import dagger.internal.Factory;

public final class ServicesModule_ContactsModule_ContactsServiceFactory implements Factory<ContactsService> {
    public final ServicesModule.ContactsModule contactsModule;

    public ServicesModule_ContactsModule_ContactsServiceFactory(ServicesModule.ContactsModule contactsModule) {
        this.contactsModule = contactsModule;
    }

    @Override
    public ContactsService get() {
        // Nothing is held between calls. Each get() goes back to contactsModule.contactsService() and passes the
        // result through the null check.
        ContactsService service = contactsModule.contactsService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
