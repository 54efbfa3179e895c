/*
 * Wraps the events networking client that Dagger injects and exposes it under the
 * EventsDataManager type.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.EventsDataManager;
import com.fenlazo.locator.data.network.rest.EventsNetworking;

import javax.inject.Inject;

/**
 * Implements EventsDataManager over what Dagger hands it.
 */
public class EventsDataManagerImpl implements EventsDataManager {
    public final EventsNetworking eventsNetworking;

    /**
     * The client is stored once and the field is final.
     */
    @Inject
    public EventsDataManagerImpl(EventsNetworking eventsNetworking) {
        this.eventsNetworking = eventsNetworking;
    }
}
