/*
 * Dagger factory that returns an EmailsApi after ApiModule processes the provider's value.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.EmailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_EmailsApiFactory implements Factory<EmailsApi> {

    public final ApiModule module;
    public final Provider<EmailsApi> providerProvider;


    public ApiModule_EmailsApiFactory(ApiModule module, Provider<EmailsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public EmailsApi get() {
        // The provider and provideEmailsApi run anew on each call; the outcome goes to
        // WhereUtil.checkNotNull with the non-@Nullable message and is returned.
        EmailsApi api = module.provideEmailsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
