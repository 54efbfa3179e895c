/*
 * Dagger factory yielding a FoldersApi, obtained through the module's provideFolderApi method from
 * the provider's value.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.FoldersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_FolderApiFactory implements Factory<FoldersApi> {

    public final ApiModule module;
    public final Provider<FoldersApi> providerProvider;


    public ApiModule_FolderApiFactory(ApiModule module, Provider<FoldersApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public FoldersApi get() {
        // Each call fetches a new provider value and reruns the module method; the result goes
        // through WhereUtil.checkNotNull with the non-@Nullable message before it is returned.
        FoldersApi api = module.provideFolderApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
