/*
 * Dagger factory for ControlsNetworkingImpl that keeps one provider per constructor argument. On
 * each get() it pulls the token validator, the controls api and the converter factory, in that
 * order, and builds a fresh instance.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ControlsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlsNetworkingImpl_Factory implements Factory<ControlsNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ControlsApi> controlsApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public ControlsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ControlsApi> controlsApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.controlsApiProvider = controlsApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public ControlsNetworkingImpl get() {
        // Arguments follow the constructor's parameter order. Each call reads every provider
        // again, so whether instances share dependencies is decided by the providers' scope, not
        // here.
        return new ControlsNetworkingImpl(accessTokenValidatorProvider.get(), controlsApiProvider.get(), converterFactoryProvider.get());
    }
}
