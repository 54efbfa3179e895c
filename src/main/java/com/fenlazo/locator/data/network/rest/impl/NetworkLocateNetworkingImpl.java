/*
 * Keeps the access-token validator and the locate API supplied by injection in two final fields,
 * set once by the constructor.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.NetworkLocateNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.LocateApi;

import javax.inject.Inject;

/**
 * Implements NetworkLocateNetworking over what Dagger hands it.
 */
public class NetworkLocateNetworkingImpl implements NetworkLocateNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final LocateApi locateApi;

    /**
     * Both references are stored as given, and no call is made at construction.
     */
    @Inject
    public NetworkLocateNetworkingImpl(AccessTokenValidator accessTokenValidator, LocateApi locateApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.locateApi = locateApi;
    }
}
