/*
 * Supplies a UserNotificationsApi by running the provider's UserNotificationsApi through
 * ApiModule.provideUserNotificationsApi, then WhereUtil.checkNotNull, and then returning it.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_UserNotificationsApiFactory implements Factory<UserNotificationsApi> {

    /**
     * The module set at construction. get() calls it anew for each request, so the factory adds no
     * caching.
     */
    public final ApiModule module;
    public final Provider<UserNotificationsApi> providerProvider;


    public ApiModule_UserNotificationsApiFactory(ApiModule module, Provider<UserNotificationsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public UserNotificationsApi get() {
        // The provider's get() has to succeed first, because its value is the module's only
        // argument.
        UserNotificationsApi api = module.provideUserNotificationsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
