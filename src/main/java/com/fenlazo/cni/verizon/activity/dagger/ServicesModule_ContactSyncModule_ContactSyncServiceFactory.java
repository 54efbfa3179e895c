package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;

import dagger.internal.Factory;

public final class ServicesModule_ContactSyncModule_ContactSyncServiceFactory implements Factory<ContactSyncService> {
    public final ServicesModule.ContactSyncModule contactSyncModule;

    public ServicesModule_ContactSyncModule_ContactSyncServiceFactory(ServicesModule.ContactSyncModule contactSyncModule) {
        this.contactSyncModule = contactSyncModule;
    }

    @Override
    public ContactSyncService get() {
        // Every get() asks contactSyncModule.contactSyncService() again. The factory keeps no instance, so whether
        // one service is shared depends on the module alone.
        ContactSyncService service = contactSyncModule.contactSyncService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
