/*
 * Collects what activation-flag requests to the gateway need: an AccessTokenValidator for the
 * user's token plus MdmApi and FeatureActivationApi clients. The constructor only stores the three
 * injected values in final fields, and the class declares no other members.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ActivationFlagsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;
import com.fenlazo.ring.gateway.api.MdmApi;

import javax.inject.Inject;

/**
 * Implements ActivationFlagsNetworking over what Dagger hands it.
 */
public class ActivationFlagsNetworkingImpl implements ActivationFlagsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final MdmApi mdmApi;
    public final FeatureActivationApi featureActivationApi;

    /**
     * Dagger reaches this through ActivationFlagsNetworkingImpl_Factory, which reads each provider
     * once per instance it builds.
     */
    @Inject
    public ActivationFlagsNetworkingImpl(AccessTokenValidator accessTokenValidator, MdmApi mdmApi, FeatureActivationApi featureActivationApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.mdmApi = mdmApi;
        this.featureActivationApi = featureActivationApi;
    }
}
