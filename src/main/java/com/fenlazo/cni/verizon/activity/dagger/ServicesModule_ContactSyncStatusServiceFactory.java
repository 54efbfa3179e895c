package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;

import dagger.internal.Factory;

public final class ServicesModule_ContactSyncStatusServiceFactory implements Factory<ContactSyncStatusService> {
    public final ServicesModule servicesModule;

    public ServicesModule_ContactSyncStatusServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public ContactSyncStatusService get() {
        // The factory stores only the module. Each get() calls servicesModule.contactSyncStatusService() afresh and
        // null-checks the result before returning it.
        ContactSyncStatusService service = servicesModule.contactSyncStatusService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
