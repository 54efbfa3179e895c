/*
 * Dagger factory producing EmailsDataManagerImpl from two providers, one for the emails networking
 * client and one for the pending-auth store.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.network.rest.impl.EmailsNetworking;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailsDataManagerImpl_Factory implements Factory<EmailsDataManagerImpl> {
    public final Provider<EmailsNetworking> emailsNetworkingProvider;
    public final Provider<PendingAuthDataStore> pendingAuthDataStoreProvider;

    public EmailsDataManagerImpl_Factory(Provider<EmailsNetworking> emailsNetworkingProvider, Provider<PendingAuthDataStore> pendingAuthDataStoreProvider) {
        this.emailsNetworkingProvider = emailsNetworkingProvider;
        this.pendingAuthDataStoreProvider = pendingAuthDataStoreProvider;
    }

    @Override
    public EmailsDataManagerImpl get() {
        // Creates a new manager on each call. It asks the networking provider before the store
        // provider, matching the constructor order.
        return new EmailsDataManagerImpl(emailsNetworkingProvider.get(), pendingAuthDataStoreProvider.get());
    }
}
