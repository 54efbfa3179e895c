/*
 * Creates MultiDeviceNetworkingImpl for Dagger from three providers, calling each provider again
 * and constructing a new instance on every get().
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DevicesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiDeviceNetworkingImpl_Factory implements Factory<MultiDeviceNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<DevicesApi> devicesApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public MultiDeviceNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<DevicesApi> devicesApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.devicesApiProvider = devicesApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public MultiDeviceNetworkingImpl get() {
        // Arguments must follow the constructor's order: validator, devices API, converter
        // factory. The types all differ, so the compiler rejects a misordering.
        return new MultiDeviceNetworkingImpl(accessTokenValidatorProvider.get(), devicesApiProvider.get(), converterFactoryProvider.get());
    }
}
