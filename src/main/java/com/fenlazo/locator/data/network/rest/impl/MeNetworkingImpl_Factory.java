/*
 * Builds MeNetworkingImpl for Dagger from four providers, resolving each of them on every get()
 * and returning a new instance each time.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.MeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeNetworkingImpl_Factory implements Factory<MeNetworkingImpl> {
    /**
     * The providers are stored rather than their values, so successive get() calls may receive
     * different objects if a provider hands out new ones.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<MeApi> meApiProvider;
    public final Provider<TempHackMeApi> tempHackMeApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public MeNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<MeApi> meApiProvider, Provider<TempHackMeApi> tempHackMeApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.meApiProvider = meApiProvider;
        this.tempHackMeApiProvider = tempHackMeApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public MeNetworkingImpl get() {
        // The order must match the MeNetworkingImpl constructor. All four types are distinct, so a
        // mismatch fails to compile.
        return new MeNetworkingImpl(accessTokenValidatorProvider.get(), meApiProvider.get(), tempHackMeApiProvider.get(), converterFactoryProvider.get());
    }
}
