/*
 * Lists, adds, deletes and assigns a group's devices through the devices API. Each method first
 * obtains an access token, and the request runs only after that succeeds, with the correlation id
 * and user agent read at that moment. Device lists come back from the API without conversion here.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DevicesApi;

import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.model.AddDeviceRequest;
import com.fenlazo.ring.gateway.model.ClientDeviceClass;
import com.fenlazo.ring.gateway.model.ClientOs;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Makes the device calls of the devices API with the signed-in user's access token.
 */
public class MultiDeviceNetworkingImpl implements MultiDeviceNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final DevicesApi devicesApi;
    public final ConverterFactory converterFactory;

    @Inject
    public MultiDeviceNetworkingImpl(AccessTokenValidator accessTokenValidator, DevicesApi devicesApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.devicesApi = devicesApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<List<LogicalDevice>> getDevices(String groupId) {
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> devicesApi.getDevices(token, groupId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable addDevice(String groupId, String userId, String deviceId, String modelName, String vendor,
                                 ClientOs os, ClientDeviceClass deviceClass, String name) {
        // The request is built eagerly, and its argument order differs from this method's:
        // deviceId comes before userId. Both are Strings, so a swap would still compile and would
        // put the ids in the wrong places; keep this matched to AddDeviceRequest's constructor.
        // groupId goes to the API call separately.
        AddDeviceRequest device = new AddDeviceRequest(deviceId, userId, modelName, vendor, os, deviceClass, name);
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> devicesApi.addDevice(token, groupId, device, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable deleteDevice(String groupId, String deviceId) {
        // Only the group id and device id are sent along with the token; no device object is
        // built.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> devicesApi.deleteDevice(token, groupId, deviceId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable assignDevices(String groupId, String folderId, List<String> deviceIds) {
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> devicesApi.assignDevices(token, groupId, folderId, deviceIds, CorrelationId.get(), UserAgent.get()));
    }
}
