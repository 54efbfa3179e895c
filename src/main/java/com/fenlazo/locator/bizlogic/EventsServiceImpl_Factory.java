/*
 * Supplies EventsServiceImpl, building a new one from the events data manager's provider on each
 * get().
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.EventsDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventsServiceImpl_Factory implements Factory<EventsServiceImpl> {
    public final Provider<EventsDataManager> eventsDataManagerProvider;

    public EventsServiceImpl_Factory(Provider<EventsDataManager> eventsDataManagerProvider) {
        this.eventsDataManagerProvider = eventsDataManagerProvider;
    }

    @Override
    public EventsServiceImpl get() {
        // The data manager is taken from its provider at call time, not when the factory is built.
        return new EventsServiceImpl(eventsDataManagerProvider.get());
    }
}
