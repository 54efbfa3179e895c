/*
 * Dagger factory that builds a PubNubGateway from the PubNub client its provider supplies.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.pubnub.api.PubNub;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PubNubGateway_Factory implements Factory<PubNubGateway> {
    public final Provider<PubNub> pubNubProvider;

    public PubNubGateway_Factory(Provider<PubNub> pubNubProvider) {
        this.pubNubProvider = pubNubProvider;
    }

    @Override
    public PubNubGateway get() {
        // Every get() asks the provider again and builds a new gateway, so nothing is cached here.
        return new PubNubGateway(pubNubProvider.get());
    }
}
