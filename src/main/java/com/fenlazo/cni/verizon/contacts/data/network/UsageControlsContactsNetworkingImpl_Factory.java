/*
 * Dagger factory that builds UsageControlsContactsNetworkingImpl from three providers: the
 * usage-controls API, the contact-delete API and the access token validator. Nothing is resolved
 * when the factory is built. Each call to get() asks all three providers again and passes their
 * results to the constructor. create is a static shorthand for the constructor.
 */
package com.fenlazo.cni.verizon.contacts.data.network;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageControlsContactsNetworkingImpl_Factory implements Factory<UsageControlsContactsNetworkingImpl> {
    /**
     * Providers are held rather than their values, so dependencies are only fetched when get()
     * runs.
     */
    public final Provider<UsageControlsApi> usageControlsApiProvider;
    public final Provider<ContactDeleteApi> contactDeleteApiProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;

    public UsageControlsContactsNetworkingImpl_Factory(Provider<UsageControlsApi> usageControlsApiProvider, Provider<ContactDeleteApi> contactDeleteApiProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider) {
        this.usageControlsApiProvider = usageControlsApiProvider;
        this.contactDeleteApiProvider = contactDeleteApiProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
    }

    @Override
    public UsageControlsContactsNetworkingImpl get() {
        // Returns a new instance on each call. Whether the three dependencies are shared between
        // instances is up to the providers.
        return new UsageControlsContactsNetworkingImpl(usageControlsApiProvider.get(), contactDeleteApiProvider.get(), accessTokenValidatorProvider.get());
    }

    /**
     * Same as calling the constructor with the three providers.
     */
    public static UsageControlsContactsNetworkingImpl_Factory create(Provider<UsageControlsApi> usageControlsApiProvider, Provider<ContactDeleteApi> contactDeleteApiProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider) {
        return new UsageControlsContactsNetworkingImpl_Factory(usageControlsApiProvider, contactDeleteApiProvider, accessTokenValidatorProvider);
    }
}
