/*
 * Dagger factory that builds a ContactSyncStatusNetworkingImpl from two providers. Each get() asks
 * each provider for its value once and passes the ContactSyncApi, then the AccessTokenValidator,
 * to the constructor, so every call yields a new instance.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.ContactSyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactSyncStatusNetworkingImpl_Factory implements Factory<ContactSyncStatusNetworkingImpl> {
    public final Provider<ContactSyncApi> contactSyncApiProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;

    public ContactSyncStatusNetworkingImpl_Factory(Provider<ContactSyncApi> contactSyncApiProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider) {
        this.contactSyncApiProvider = contactSyncApiProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
    }

    /**
     * Nothing is cached here. Whether the api or validator is shared between instances depends on
     * how the injected providers are scoped.
     */
    @Override
    public ContactSyncStatusNetworkingImpl get() {
        return new ContactSyncStatusNetworkingImpl(contactSyncApiProvider.get(), accessTokenValidatorProvider.get());
    }
}
