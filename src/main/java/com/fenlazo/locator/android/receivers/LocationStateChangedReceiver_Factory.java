/*
 * Builds a LocationStateChangedReceiver for the dependency graph. It calls the receiver's
 * no-argument constructor and then writes four fields straight from their providers. Each get()
 * makes a new receiver and asks every provider once, so whether two receivers share a service
 * depends only on what those providers return.
 */
package com.fenlazo.locator.android.receivers;

import android.content.Context;

import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationStateChangedReceiver_Factory implements Factory<LocationStateChangedReceiver> {
    public final Provider<Context> contextProvider;
    public final Provider<LocationStatePublisherService> locationServiceProvider;
    public final Provider<LocalDeviceLocationStateService> localDeviceLocationStateServiceProvider;
    public final Provider<LocationStreamController> locationStreamControllerProvider;

    public LocationStateChangedReceiver_Factory(Provider<Context> contextProvider, Provider<LocationStatePublisherService> locationServiceProvider, Provider<LocalDeviceLocationStateService> localDeviceLocationStateServiceProvider, Provider<LocationStreamController> locationStreamControllerProvider) {
        this.contextProvider = contextProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.localDeviceLocationStateServiceProvider = localDeviceLocationStateServiceProvider;
        this.locationStreamControllerProvider = locationStreamControllerProvider;
    }

    @Override
    public LocationStateChangedReceiver get() {
        // Construction comes before injection, so any code in the receiver's constructor runs
        // while context and the three services are still unset.
        LocationStateChangedReceiver instance = new LocationStateChangedReceiver();
        // The receiver's @Inject fields.
        instance.context = contextProvider.get();
        instance.locationService = locationServiceProvider.get();
        instance.localDeviceLocationStateService = localDeviceLocationStateServiceProvider.get();
        instance.locationStreamController = locationStreamControllerProvider.get();
        return instance;
    }
}
