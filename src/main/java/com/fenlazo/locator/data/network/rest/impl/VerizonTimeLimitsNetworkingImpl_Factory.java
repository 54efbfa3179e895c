/*
 * Dagger factory that builds VerizonTimeLimitsNetworkingImpl from four providers: the access-token
 * validator, the usage-controls API, the converter factory and the time-limit converter. The
 * providers are held as given, and each is called only inside get().
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerizonTimeLimitsNetworkingImpl_Factory implements Factory<VerizonTimeLimitsNetworkingImpl> {
    /**
     * These four fields are read only by get(), in this same order.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<UsageControlsApi> usageControlsApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<TimeLimitConverter> timeLimitConverterProvider;

    public VerizonTimeLimitsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<UsageControlsApi> usageControlsApiProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<TimeLimitConverter> timeLimitConverterProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.usageControlsApiProvider = usageControlsApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.timeLimitConverterProvider = timeLimitConverterProvider;
    }

    @Override
    public VerizonTimeLimitsNetworkingImpl get() {
        // Each call resolves all four providers again and builds a new instance, so this factory
        // holds no instance between calls. The arguments follow the order of the fields:
        // validator, usage-controls API, converter factory, time-limit converter.
        return new VerizonTimeLimitsNetworkingImpl(accessTokenValidatorProvider.get(), usageControlsApiProvider.get(), converterFactoryProvider.get(), timeLimitConverterProvider.get());
    }
}
