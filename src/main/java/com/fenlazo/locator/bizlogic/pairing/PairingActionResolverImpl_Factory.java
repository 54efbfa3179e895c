/*
 * Dagger Factory that builds a PairingActionResolverImpl from a MeService provider and a
 * DirectPairService provider passed to its constructor.
 */
package com.fenlazo.locator.bizlogic.pairing;

import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.me.MeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingActionResolverImpl_Factory implements Factory<PairingActionResolverImpl> {
    public final Provider<MeService> meServiceProvider;
    public final Provider<DirectPairService> directPairServiceProvider;

    public PairingActionResolverImpl_Factory(Provider<MeService> meServiceProvider, Provider<DirectPairService> directPairServiceProvider) {
        this.meServiceProvider = meServiceProvider;
        this.directPairServiceProvider = directPairServiceProvider;
    }

    @Override
    public PairingActionResolverImpl get() {
        // Both providers are asked again on each call, in constructor order, and each call builds
        // a new resolver.
        return new PairingActionResolverImpl(meServiceProvider.get(), directPairServiceProvider.get());
    }
}
