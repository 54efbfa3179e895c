/*
 * Builds an EventSubscriberImpl from six providers: a gateway, the presence subscriber, two data
 * managers, the message listener and the channel-and-token listener. The constructor or create
 * only stores the providers. They are resolved inside get(), which returns a new
 * EventSubscriberImpl each time.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.PresenceSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventSubscriberImpl_Factory implements Factory<EventSubscriberImpl> {
    public final Provider<PubSubGateway> pubSubGatewayProvider;
    /**
     * PresenceSubscriber is an interface, so the instance passed is whatever the graph binds to
     * it. PresenceSubscriberImpl_Factory, in this same package, builds one implementation.
     */
    public final Provider<PresenceSubscriber> presenceSubscriberProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<MeDataManager> meDataManagerProvider;
    public final Provider<EventMessageListener> eventMessageListenerProvider;
    public final Provider<PubNubChannelAndTokenListener> pubNubChannelAndTokenListenerProvider;

    public EventSubscriberImpl_Factory(Provider<PubSubGateway> pubSubGatewayProvider, Provider<PresenceSubscriber> presenceSubscriberProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<MeDataManager> meDataManagerProvider, Provider<EventMessageListener> eventMessageListenerProvider, Provider<PubNubChannelAndTokenListener> pubNubChannelAndTokenListenerProvider) {
        this.pubSubGatewayProvider = pubSubGatewayProvider;
        this.presenceSubscriberProvider = presenceSubscriberProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.meDataManagerProvider = meDataManagerProvider;
        this.eventMessageListenerProvider = eventMessageListenerProvider;
        this.pubNubChannelAndTokenListenerProvider = pubNubChannelAndTokenListenerProvider;
    }

    @Override
    public EventSubscriberImpl get() {
        // All six parameter types differ, so the compiler enforces the argument order. Each call
        // yields a separate EventSubscriberImpl.
        return new EventSubscriberImpl(pubSubGatewayProvider.get(), presenceSubscriberProvider.get(), overviewDataManagerProvider.get(), meDataManagerProvider.get(), eventMessageListenerProvider.get(), pubNubChannelAndTokenListenerProvider.get());
    }

    /**
     * Takes the same providers, in the same order, as the constructor.
     */
    public static EventSubscriberImpl_Factory create(Provider<PubSubGateway> pubSubGatewayProvider, Provider<PresenceSubscriber> presenceSubscriberProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<MeDataManager> meDataManagerProvider, Provider<EventMessageListener> eventMessageListenerProvider, Provider<PubNubChannelAndTokenListener> pubNubChannelAndTokenListenerProvider) {
        return new EventSubscriberImpl_Factory(pubSubGatewayProvider, presenceSubscriberProvider, overviewDataManagerProvider, meDataManagerProvider, eventMessageListenerProvider, pubNubChannelAndTokenListenerProvider);
    }
}
