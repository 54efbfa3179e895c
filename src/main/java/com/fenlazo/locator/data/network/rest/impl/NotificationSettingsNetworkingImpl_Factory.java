/*
 * Creates NotificationSettingsNetworkingImpl for Dagger from two providers, building a new
 * instance on each get().
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsNetworkingImpl_Factory implements Factory<NotificationSettingsNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<NotificationSettingsApi> notificationsettingsApiProvider;

    public NotificationSettingsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<NotificationSettingsApi> notificationsettingsApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.notificationsettingsApiProvider = notificationsettingsApiProvider;
    }

    @Override
    public NotificationSettingsNetworkingImpl get() {
        // Each provider is resolved again per call. The validator comes first to match the
        // constructor, and since the two types differ, a swap does not compile.
        return new NotificationSettingsNetworkingImpl(accessTokenValidatorProvider.get(), notificationsettingsApiProvider.get());
    }
}
