/*
 * Dagger factory for EventMessageListener. Each get() asks the seven providers for their values
 * and builds a new listener. Because every listener has its own parser and its own subject getter,
 * setPublishSubjectGetter must be called on the exact instance that gets registered with PubNub.
 * Otherwise that instance keeps its default getter, which answers null for every channel group, so
 * events only reach the event processor.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventMessageListener_Factory implements Factory<EventMessageListener> {
    public final Provider<CurrentUserDataManager> currentUserDataManagerProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<PubNubCryptoService> pubNubCryptoServiceProvider;
    public final Provider<EventProcessor> eventProcessorProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider;
    public final Provider<LocationAnalytics> locationAnalyticsProvider;

    public EventMessageListener_Factory(Provider<CurrentUserDataManager> currentUserDataManagerProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<PubNubCryptoService> pubNubCryptoServiceProvider, Provider<EventProcessor> eventProcessorProvider, Provider<LocationStore> locationStoreProvider, Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider, Provider<LocationAnalytics> locationAnalyticsProvider) {
        this.currentUserDataManagerProvider = currentUserDataManagerProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.pubNubCryptoServiceProvider = pubNubCryptoServiceProvider;
        this.eventProcessorProvider = eventProcessorProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.analyticsPropertiesServiceProvider = analyticsPropertiesServiceProvider;
        this.locationAnalyticsProvider = locationAnalyticsProvider;
    }

    @Override
    public EventMessageListener get() {
        // Arguments follow the Kotlin constructor's parameter order; reordering either side would
        // pass the wrong dependency wherever two parameters share a type.
        return new EventMessageListener(currentUserDataManagerProvider.get(), converterFactoryProvider.get(), pubNubCryptoServiceProvider.get(), eventProcessorProvider.get(), locationStoreProvider.get(), analyticsPropertiesServiceProvider.get(), locationAnalyticsProvider.get());
    }

    /**
     * Static entry point for generated components. It only stores the providers, so none of the
     * dependencies is created until get() runs.
     */
    public static EventMessageListener_Factory create(Provider<CurrentUserDataManager> currentUserDataManagerProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<PubNubCryptoService> pubNubCryptoServiceProvider, Provider<EventProcessor> eventProcessorProvider, Provider<LocationStore> locationStoreProvider, Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider, Provider<LocationAnalytics> locationAnalyticsProvider) {
        return new EventMessageListener_Factory(currentUserDataManagerProvider, converterFactoryProvider, pubNubCryptoServiceProvider, eventProcessorProvider, locationStoreProvider, analyticsPropertiesServiceProvider, locationAnalyticsProvider);
    }
}
