/*
 * Builds LimitsNetworkingImpl instances for Dagger from three providers, one per constructor
 * argument. Every get() asks each provider again and constructs a new object, so whether the
 * dependencies inside are shared depends only on what the providers return.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.LimitsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsNetworkingImpl_Factory implements Factory<LimitsNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<UsageControlsApi> usageControlsApiProvider;
    public final Provider<LimitConverter> limitConverterProvider;

    public LimitsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<UsageControlsApi> usageControlsApiProvider, Provider<LimitConverter> limitConverterProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.usageControlsApiProvider = usageControlsApiProvider;
        this.limitConverterProvider = limitConverterProvider;
    }

    @Override
    public LimitsNetworkingImpl get() {
        // Arguments follow the constructor's order. All three types differ, so a swapped pair
        // fails to compile rather than wiring the wrong object.
        return new LimitsNetworkingImpl(accessTokenValidatorProvider.get(), usageControlsApiProvider.get(), limitConverterProvider.get());
    }
}
