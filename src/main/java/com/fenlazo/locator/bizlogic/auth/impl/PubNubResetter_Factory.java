/*
 * Builds a PubNubResetter from two providers of the same gateway type: the events gateway first
 * and the primary gateway second.
 */
package com.fenlazo.locator.bizlogic.auth.impl;

import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PubNubResetter_Factory implements Factory<PubNubResetter> {
    public final Provider<PubSubGateway> pubSubGatewayProvider;
    public final Provider<PubSubGateway> primaryGatewayProvider;

    public PubNubResetter_Factory(Provider<PubSubGateway> pubSubGatewayProvider, Provider<PubSubGateway> primaryGatewayProvider) {
        this.pubSubGatewayProvider = pubSubGatewayProvider;
        this.primaryGatewayProvider = primaryGatewayProvider;
    }

    @Override
    public PubNubResetter get() {
        // Swapping these would still compile. If both providers return one instance, reset
        // unsubscribes only once, because it compares the two by identity.
        return new PubNubResetter(pubSubGatewayProvider.get(), primaryGatewayProvider.get());
    }
}
