/*
 * Dagger factory supplying a GroupsApi that ApiModule builds from the injected provider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.GroupsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_GroupsApiFactory implements Factory<GroupsApi> {

    public final ApiModule module;
    public final Provider<GroupsApi> providerProvider;


    public ApiModule_GroupsApiFactory(ApiModule module, Provider<GroupsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public GroupsApi get() {
        // No result is kept, so each get() repeats the provider call and provideGroupsApi;
        // WhereUtil.checkNotNull receives the value before it is returned.
        GroupsApi api = module.provideGroupsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
