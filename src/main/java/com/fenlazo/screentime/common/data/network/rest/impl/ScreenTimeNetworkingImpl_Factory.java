/*
 * Builds ScreenTimeNetworkingImpl for Dagger from providers of the access token validator, the
 * screen-time API and the package resolver. Nothing is read from them until get() runs. Each call
 * then asks all three in constructor order and returns a new networking object, so two calls never
 * hand back the same instance.
 */
package com.fenlazo.screentime.common.data.network.rest.impl;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.screentime.common.data.ScreenTimePackageResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimeNetworkingImpl_Factory implements Factory<ScreenTimeNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ScreenTimeApi> screenTimeApiProvider;
    public final Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider;

    public ScreenTimeNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ScreenTimeApi> screenTimeApiProvider, Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.screenTimeApiProvider = screenTimeApiProvider;
        this.screenTimePackageResolverProvider = screenTimePackageResolverProvider;
    }

    @Override
    public ScreenTimeNetworkingImpl get() {
        return new ScreenTimeNetworkingImpl(accessTokenValidatorProvider.get(), screenTimeApiProvider.get(), screenTimePackageResolverProvider.get());
    }

    /**
     * Static way to make the factory, taking the same three providers in the same order as the
     * constructor.
     */
    public static ScreenTimeNetworkingImpl_Factory create(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ScreenTimeApi> screenTimeApiProvider, Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider) {
        return new ScreenTimeNetworkingImpl_Factory(accessTokenValidatorProvider, screenTimeApiProvider, screenTimePackageResolverProvider);
    }
}
