/*
 * Reads and replaces one user's notification settings within a group through the notification
 * settings API. Both methods wait for an access token, then make the request with it, the ids, and
 * a correlation id and user agent read at that time. A token error is passed on, and no request is
 * sent.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;

import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;
import io.reactivex.Completable;
import io.reactivex.Single;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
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

    @Override
    public Single<NotificationSettingsEntity> getNotificationSettings(String groupId, String userId) {
        // The NotificationSettingsEntity emitted by the API is returned unchanged.
        return accessTokenValidator.getAccessTokenOrError().flatMap(token ->
                notificationsettingsApi.getNotificationSettings(token, groupId, userId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable updateNotificationSettings(String groupId, String userId, NotificationSettingsEntity settings) {
        // The settings object is sent whole, as given. The Completable finishes when the update
        // call does.
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token ->
                notificationsettingsApi.updateNotificationSettings(token, groupId, userId, settings, CorrelationId.get(), UserAgent.get()));
    }
}
