/*
 * Dagger factory for ConnectionHelper. Each get() takes the PubSubGateway from its provider and
 * builds a new helper.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.data.network.pubsub.PubSubGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionHelper_Factory implements Factory<ConnectionHelper> {
    public final Provider<PubSubGateway> pubSubGatewayProvider;

    public ConnectionHelper_Factory(Provider<PubSubGateway> pubSubGatewayProvider) {
        this.pubSubGatewayProvider = pubSubGatewayProvider;
    }

    @Override
    public ConnectionHelper get() {
        return new ConnectionHelper(pubSubGatewayProvider.get());
    }

    /**
     * Static entry point for generated components. It only wraps the provider; nothing is built
     * until get() is called.
     */
    public static ConnectionHelper_Factory create(Provider<PubSubGateway> pubSubGatewayProvider) {
        return new ConnectionHelper_Factory(pubSubGatewayProvider);
    }
}
