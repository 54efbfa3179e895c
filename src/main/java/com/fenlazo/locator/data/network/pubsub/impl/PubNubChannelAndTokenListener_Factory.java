/*
 * Builds a PubNubChannelAndTokenListener around a ConnectionHelper, asking the single provider
 * anew on each get() and returning a new listener every time.
 */
package com.fenlazo.locator.data.network.pubsub.impl;


import dagger.internal.Factory;

import javax.inject.Provider;

public final class PubNubChannelAndTokenListener_Factory implements Factory<PubNubChannelAndTokenListener> {
    public final Provider<ConnectionHelper> connectionHelperProvider;

    public PubNubChannelAndTokenListener_Factory(Provider<ConnectionHelper> connectionHelperProvider) {
        this.connectionHelperProvider = connectionHelperProvider;
    }

    @Override
    public PubNubChannelAndTokenListener get() {
        return new PubNubChannelAndTokenListener(connectionHelperProvider.get());
    }

    /**
     * A static form of the constructor that takes the same single provider.
     */
    public static PubNubChannelAndTokenListener_Factory create(Provider<ConnectionHelper> connectionHelperProvider) {
        return new PubNubChannelAndTokenListener_Factory(connectionHelperProvider);
    }
}
