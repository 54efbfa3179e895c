/*
 * Uploads the app list of one device, identified by group, user and device ids, behind an access
 * token. The method waits for the validator's token Single, then sends a put through the devices
 * API with a fresh correlation id and user agent. It reports only success or failure.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DevicesApi;

import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;

/**
 * Makes the device calls with the signed-in user's access token.
 */
public class SingleDeviceNetworkingImpl implements SingleDeviceNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final DevicesApi devicesApi;
    public final ConverterFactory converterFactory;

    @Inject
    public SingleDeviceNetworkingImpl(AccessTokenValidator accessTokenValidator, DevicesApi devicesApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.devicesApi = devicesApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Completable uploadAppList(String groupId, String userId, String deviceId, List<?> apps) {
        // The list is passed on as given; with its wildcard element type, how it is serialised is
        // left to the API layer. A token failure skips the upload and surfaces as this
        // Completable's error.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> devicesApi.putAppList(token, groupId, userId, deviceId, apps,
                        CorrelationId.get(), UserAgent.get()));
    }
}
