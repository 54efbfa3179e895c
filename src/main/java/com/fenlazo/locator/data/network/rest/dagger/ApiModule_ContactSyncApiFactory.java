/*
 * Dagger factory that returns a ContactSyncApi after the module processes the provider's instance.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ContactSyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ContactSyncApiFactory implements Factory<ContactSyncApi> {

    public final ApiModule module;
    public final Provider<ContactSyncApi> providerProvider;


    public ApiModule_ContactSyncApiFactory(ApiModule module, Provider<ContactSyncApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ContactSyncApi get() {
        // With no caching, each call gets a fresh provider value and a fresh module call; the
        // result goes to WhereUtil.checkNotNull and is then returned.
        ContactSyncApi api = module.provideContactSyncApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
