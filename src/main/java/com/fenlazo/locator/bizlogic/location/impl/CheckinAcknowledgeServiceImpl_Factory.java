/*
 * Builds CheckinAcknowledgeServiceImpl from three providers, CurrentGroupAndUserService, MeService
 * and EventPublisher, held in final fields and read only when get() is called.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinAcknowledgeServiceImpl_Factory implements Factory<CheckinAcknowledgeServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<EventPublisher> eventPublisherProvider;

    public CheckinAcknowledgeServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<EventPublisher> eventPublisherProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.eventPublisherProvider = eventPublisherProvider;
    }

    @Override
    public CheckinAcknowledgeServiceImpl get() {
        // Asks each provider in constructor order on every call, so each get() yields a new
        // service; whether the three dependencies are shared is up to their providers.
        return new CheckinAcknowledgeServiceImpl(currentGroupAndUserServiceProvider.get(), meServiceProvider.get(), eventPublisherProvider.get());
    }
}
