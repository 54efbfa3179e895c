/*
 * Builds the sign-in handler from four providers: overview service, location state update service,
 * current group and user service, and event subscriber. Of these, the handler's handleSignIn uses
 * only the overview service and the event subscriber, syncing all data before it subscribes.
 */
package com.fenlazo.locator.bizlogic.auth.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.ring.LocationStateUpdateService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The fields are final and are set once by the constructor. get() reads them on every call.
 */
public final class VerizonSignInHandler_Factory implements Factory<VerizonSignInHandler> {
    public final Provider<OverviewService> overviewServiceProvider;
    public final Provider<LocationStateUpdateService> locationStateUpdateServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<EventSubscriber> eventSubscriberProvider;

    public VerizonSignInHandler_Factory(Provider<OverviewService> overviewServiceProvider, Provider<LocationStateUpdateService> locationStateUpdateServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EventSubscriber> eventSubscriberProvider) {
        this.overviewServiceProvider = overviewServiceProvider;
        this.locationStateUpdateServiceProvider = locationStateUpdateServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.eventSubscriberProvider = eventSubscriberProvider;
    }

    @Override
    public VerizonSignInHandler get() {
        // Every provider is asked on each call, so each handler built here gets the values current
        // at that moment. The argument order follows the handler constructor.
        return new VerizonSignInHandler(overviewServiceProvider.get(), locationStateUpdateServiceProvider.get(), currentGroupAndUserServiceProvider.get(), eventSubscriberProvider.get());
    }

    /**
     * A static shortcut that only forwards its four providers, in the same order, to the
     * constructor. Callers can use it without naming the constructor directly.
     */
    public static VerizonSignInHandler_Factory create(Provider<OverviewService> overviewServiceProvider, Provider<LocationStateUpdateService> locationStateUpdateServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EventSubscriber> eventSubscriberProvider) {
        return new VerizonSignInHandler_Factory(overviewServiceProvider, locationStateUpdateServiceProvider, currentGroupAndUserServiceProvider, eventSubscriberProvider);
    }
}
