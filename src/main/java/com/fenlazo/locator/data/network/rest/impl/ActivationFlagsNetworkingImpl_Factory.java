/*
 * Dagger factory for ActivationFlagsNetworkingImpl: it keeps one provider per constructor argument
 * and builds a new instance on every get().
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ActivationFlagsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;
import com.fenlazo.ring.gateway.api.MdmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationFlagsNetworkingImpl_Factory implements Factory<ActivationFlagsNetworkingImpl> {
    /**
     * The provider fields are read only in get(), so the dependencies are resolved when an
     * instance is requested, not when this factory is made.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<MdmApi> mdmApiProvider;
    public final Provider<FeatureActivationApi> featureActivationApiProvider;

    public ActivationFlagsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<MdmApi> mdmApiProvider, Provider<FeatureActivationApi> featureActivationApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.mdmApiProvider = mdmApiProvider;
        this.featureActivationApiProvider = featureActivationApiProvider;
    }

    @Override
    public ActivationFlagsNetworkingImpl get() {
        // The arguments are read in the constructor's order: validator, MdmApi,
        // FeatureActivationApi. A provider that throws aborts the build, and no instance is
        // returned.
        return new ActivationFlagsNetworkingImpl(accessTokenValidatorProvider.get(), mdmApiProvider.get(), featureActivationApiProvider.get());
    }
}
