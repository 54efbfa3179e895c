/*
 * Supplies LocationStateUpdateServiceImpl from two providers, the location-state receiver and the
 * context, building a new service on each get().
 */
package com.fenlazo.locator.bizlogic;

import android.content.Context;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationStateUpdateServiceImpl_Factory implements Factory<LocationStateUpdateServiceImpl> {
    public final Provider<LocationStateChangedReceiver> locationStateChangedReceiverProvider;
    public final Provider<Context> contextProvider;

    public LocationStateUpdateServiceImpl_Factory(Provider<LocationStateChangedReceiver> locationStateChangedReceiverProvider, Provider<Context> contextProvider) {
        this.locationStateChangedReceiverProvider = locationStateChangedReceiverProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationStateUpdateServiceImpl get() {
        // The receiver comes first and the context second, matching the constructor. A null from
        // either provider makes the Kotlin constructor throw.
        return new LocationStateUpdateServiceImpl(locationStateChangedReceiverProvider.get(), contextProvider.get());
    }
}
