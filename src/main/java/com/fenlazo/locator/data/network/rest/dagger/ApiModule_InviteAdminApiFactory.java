/*
 * Dagger factory that produces an InviteAdminApi by routing the provider's value through
 * ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.InviteAdminApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_InviteAdminApiFactory implements Factory<InviteAdminApi> {

    public final ApiModule module;
    public final Provider<InviteAdminApi> providerProvider;


    public ApiModule_InviteAdminApiFactory(ApiModule module, Provider<InviteAdminApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public InviteAdminApi get() {
        // Without caching, each call repeats the provider lookup and provideInviteAdminApi; the
        // result is handed to WhereUtil.checkNotNull with the @Provides message and then returned.
        InviteAdminApi api = module.provideInviteAdminApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
