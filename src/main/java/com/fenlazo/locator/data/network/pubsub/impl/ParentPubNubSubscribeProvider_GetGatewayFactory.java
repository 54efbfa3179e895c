/*
 * Supplies the PubSubGateway through Dagger. On each get() it fetches a PubNubGateway from the
 * injected provider and passes it to the module's getGateway, which decides what is returned. The
 * result goes through WhereUtil.checkNotNull before it is handed out.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentPubNubSubscribeProvider_GetGatewayFactory implements Factory<PubSubGateway> {
    public final Provider<PubNubGateway> gatewayProvider;
    public final ParentPubNubSubscribeProvider module;

    public ParentPubNubSubscribeProvider_GetGatewayFactory(ParentPubNubSubscribeProvider parentPubNubSubscribeProvider, Provider<PubNubGateway> provider) {
        this.module = parentPubNubSubscribeProvider;
        this.gatewayProvider = provider;
    }

    @Override
    public PubSubGateway get() {
        PubSubGateway gateway = this.module.getGateway(this.gatewayProvider.get());
        WhereUtil.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
        return gateway;
    }
}
