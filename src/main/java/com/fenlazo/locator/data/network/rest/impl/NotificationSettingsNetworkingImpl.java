package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;

import javax.inject.Inject;

/**
 * Implements NotificationSettingsNetworking over what Dagger hands it.
 */
public class NotificationSettingsNetworkingImpl implements NotificationSettingsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final NotificationSettingsApi notificationsettingsApi;

    @Inject
    public NotificationSettingsNetworkingImpl(AccessTokenValidator accessTokenValidator, NotificationSettingsApi notificationsettingsApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.notificationsettingsApi = notificationsettingsApi;
    }
}
