/*
 * Builds ScreenTimeReportNetworkingImpl for Dagger from providers of the token validator, the
 * report API and the converter factory. It is made only through its public constructor. Each get()
 * calls the three providers in constructor order and returns a new networking object every time.
 */
package com.fenlazo.screentime.common.data.network.rest.impl;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimeReportNetworkingImpl_Factory implements Factory<ScreenTimeReportNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ScreenTimeReportApi> screenTimeReportApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public ScreenTimeReportNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ScreenTimeReportApi> screenTimeReportApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.screenTimeReportApiProvider = screenTimeReportApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public ScreenTimeReportNetworkingImpl get() {
        return new ScreenTimeReportNetworkingImpl(accessTokenValidatorProvider.get(), screenTimeReportApiProvider.get(), converterFactoryProvider.get());
    }
}
