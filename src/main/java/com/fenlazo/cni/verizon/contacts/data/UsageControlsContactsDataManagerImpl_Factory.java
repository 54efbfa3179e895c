package com.fenlazo.cni.verizon.contacts.data;

import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageControlsContactsDataManagerImpl_Factory implements Factory<UsageControlsContactsDataManagerImpl> {
    public final Provider<UsageControlsContactsNetworkingImpl> networkingProvider;

    public UsageControlsContactsDataManagerImpl_Factory(Provider<UsageControlsContactsNetworkingImpl> networkingProvider) {
        this.networkingProvider = networkingProvider;
    }

    @Override
    public UsageControlsContactsDataManagerImpl get() {
        return new UsageControlsContactsDataManagerImpl(networkingProvider.get());
    }

    public static UsageControlsContactsDataManagerImpl_Factory create(Provider<UsageControlsContactsNetworkingImpl> networkingProvider) {
        return new UsageControlsContactsDataManagerImpl_Factory(networkingProvider);
    }
}
