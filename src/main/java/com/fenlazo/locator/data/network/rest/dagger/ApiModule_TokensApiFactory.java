/*
 * Returns a TokensApi produced by ApiModule.provideTokensApi from the value providerProvider
 * gives, after WhereUtil.checkNotNull is applied.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.TokensApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_TokensApiFactory implements Factory<TokensApi> {

    /**
     * Read anew on every get(). It has to supply the argument before the module method can run.
     */
    public final ApiModule module;
    public final Provider<TokensApi> providerProvider;


    public ApiModule_TokensApiFactory(ApiModule module, Provider<TokensApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public TokensApi get() {
        TokensApi api = module.provideTokensApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
