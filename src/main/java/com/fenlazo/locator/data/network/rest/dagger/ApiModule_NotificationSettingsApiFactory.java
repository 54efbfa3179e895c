/*
 * Supplies a NotificationSettingsApi by handing the provider's instance to
 * ApiModule.provideNotificationSettingsApi and returning the module's result.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_NotificationSettingsApiFactory implements Factory<NotificationSettingsApi> {

    /**
     * The module whose provide method shapes the value; it is fixed at construction and shared by
     * every get() call.
     */
    public final ApiModule module;
    public final Provider<NotificationSettingsApi> providerProvider;


    public ApiModule_NotificationSettingsApiFactory(ApiModule module, Provider<NotificationSettingsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public NotificationSettingsApi get() {
        // The provider is read first and then the module runs, on every call.
        NotificationSettingsApi api = module.provideNotificationSettingsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
