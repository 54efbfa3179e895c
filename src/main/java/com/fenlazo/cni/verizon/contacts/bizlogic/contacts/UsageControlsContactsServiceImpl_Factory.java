package com.fenlazo.cni.verizon.contacts.bizlogic.contacts;

import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageControlsContactsServiceImpl_Factory implements Factory<UsageControlsContactsServiceImpl> {
    public final Provider<UsageControlsContactsDataManager> usageControlsContactsDataManagerProvider;

    public UsageControlsContactsServiceImpl_Factory(Provider<UsageControlsContactsDataManager> usageControlsContactsDataManagerProvider) {
        this.usageControlsContactsDataManagerProvider = usageControlsContactsDataManagerProvider;
    }

    @Override
    public UsageControlsContactsServiceImpl get() {
        return new UsageControlsContactsServiceImpl(usageControlsContactsDataManagerProvider.get());
    }

    public static UsageControlsContactsServiceImpl_Factory create(Provider<UsageControlsContactsDataManager> usageControlsContactsDataManagerProvider) {
        return new UsageControlsContactsServiceImpl_Factory(usageControlsContactsDataManagerProvider);
    }
}
