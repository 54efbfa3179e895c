/*
 * Returns a UsersApi built by ApiModule.provideUsersApi from providerProvider's UsersApi, checked
 * with WhereUtil.checkNotNull before it leaves get().
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UsersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_UsersApiFactory implements Factory<UsersApi> {

    public final ApiModule module;
    public final Provider<UsersApi> providerProvider;


    public ApiModule_UsersApiFactory(ApiModule module, Provider<UsersApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public UsersApi get() {
        // The provider and the module both run on every call. Whether callers share one instance
        // is decided by them, not by this factory.
        UsersApi api = module.provideUsersApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
