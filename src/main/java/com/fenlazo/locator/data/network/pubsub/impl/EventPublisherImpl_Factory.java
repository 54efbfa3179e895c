/*
 * Builds an EventPublisherImpl from seven providers held in fields. Each get() resolves all seven
 * and constructs a new instance with them.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.bizlogic.EventsService;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventPublisherImpl_Factory implements Factory<EventPublisherImpl> {
    /**
     * pubNubGatewayProvider and primaryGatewayProvider share the type Provider<PubSubGateway>, so
     * the compiler cannot tell them apart. Which gateway lands in which EventPublisherImpl
     * parameter rests only on their position in the call in get().
     */
    public final Provider<PubSubGateway> pubNubGatewayProvider;
    public final Provider<PubSubGateway> primaryGatewayProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<PubNubCryptoService> pubNubCryptoServiceProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<CurrentUserDataManager> currentUserDataManagerProvider;
    public final Provider<EventsService> eventsServiceProvider;

    public EventPublisherImpl_Factory(Provider<PubSubGateway> pubNubGatewayProvider, Provider<PubSubGateway> primaryGatewayProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<PubNubCryptoService> pubNubCryptoServiceProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<CurrentUserDataManager> currentUserDataManagerProvider, Provider<EventsService> eventsServiceProvider) {
        this.pubNubGatewayProvider = pubNubGatewayProvider;
        this.primaryGatewayProvider = primaryGatewayProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.pubNubCryptoServiceProvider = pubNubCryptoServiceProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.currentUserDataManagerProvider = currentUserDataManagerProvider;
        this.eventsServiceProvider = eventsServiceProvider;
    }

    @Override
    public EventPublisherImpl get() {
        // Returns a new EventPublisherImpl per call. The first two arguments must keep this order,
        // because swapping them still compiles.
        return new EventPublisherImpl(pubNubGatewayProvider.get(), primaryGatewayProvider.get(), overviewDataManagerProvider.get(), pubNubCryptoServiceProvider.get(), converterFactoryProvider.get(), currentUserDataManagerProvider.get(), eventsServiceProvider.get());
    }
}
