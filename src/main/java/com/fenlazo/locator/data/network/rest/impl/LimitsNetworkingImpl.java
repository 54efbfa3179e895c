package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.LimitsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import javax.inject.Inject;

/**
 * Implements LimitsNetworking over what Dagger hands it.
 */
public class LimitsNetworkingImpl implements LimitsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final UsageControlsApi usageControlsApi;
    public final LimitConverter limitConverter;

    @Inject
    public LimitsNetworkingImpl(AccessTokenValidator accessTokenValidator, UsageControlsApi usageControlsApi, LimitConverter limitConverter) {
        this.accessTokenValidator = accessTokenValidator;
        this.usageControlsApi = usageControlsApi;
        this.limitConverter = limitConverter;
    }
}
