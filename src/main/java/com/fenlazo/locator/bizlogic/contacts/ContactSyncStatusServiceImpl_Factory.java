/*
 * Builds ContactSyncStatusServiceImpl for the dependency graph from three Providers, one per
 * constructor argument. Each get pulls a value from every provider in constructor order and
 * creates a new service. The pending and dismissed sets live inside each instance, so two services
 * made by separate get calls do not see each other's state.
 */
package com.fenlazo.locator.bizlogic.contacts;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactSyncStatusServiceImpl_Factory implements Factory<ContactSyncStatusServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<ContactSyncStatusDataManager> contactSyncStatusDataManagerProvider;
    public final Provider<ContactsService> contactsServiceProvider;

    public ContactSyncStatusServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<ContactSyncStatusDataManager> contactSyncStatusDataManagerProvider, Provider<ContactsService> contactsServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.contactSyncStatusDataManagerProvider = contactSyncStatusDataManagerProvider;
        this.contactsServiceProvider = contactsServiceProvider;
    }

    @Override
    public ContactSyncStatusServiceImpl get() {
        return new ContactSyncStatusServiceImpl(currentGroupAndUserServiceProvider.get(), contactSyncStatusDataManagerProvider.get(), contactsServiceProvider.get());
    }
}
