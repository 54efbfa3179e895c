/*
 * Holds the access-token validator and the mobile billing API handed in by the injector, in final
 * fields set once by the constructor.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.MobileBillingNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.MobileBillingApi;

import javax.inject.Inject;

/**
 * Implements MobileBillingNetworking over what Dagger hands it.
 */
public class MobileBillingNetworkingImpl implements MobileBillingNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final MobileBillingApi mobileBillingApi;

    /**
     * Both values are stored exactly as given, and nothing is called at construction.
     */
    @Inject
    public MobileBillingNetworkingImpl(AccessTokenValidator accessTokenValidator, MobileBillingApi mobileBillingApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.mobileBillingApi = mobileBillingApi;
    }
}
