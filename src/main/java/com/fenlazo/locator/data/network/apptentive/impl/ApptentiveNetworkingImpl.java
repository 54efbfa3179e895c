/*
 * Holds the access-token validator and the Apptentive gateway API, both injected by Dagger. It
 * adds no behaviour of its own beyond keeping those two references.
 */
package com.fenlazo.locator.data.network.apptentive.impl;

import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;

import javax.inject.Inject;

/**
 * Implements ApptentiveNetworking over what Dagger hands it.
 */
public class ApptentiveNetworkingImpl implements ApptentiveNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final VzwApptentiveApi vzwApptentiveApi;

    @Inject
    public ApptentiveNetworkingImpl(AccessTokenValidator accessTokenValidator, VzwApptentiveApi vzwApptentiveApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.vzwApptentiveApi = vzwApptentiveApi;
    }
}
