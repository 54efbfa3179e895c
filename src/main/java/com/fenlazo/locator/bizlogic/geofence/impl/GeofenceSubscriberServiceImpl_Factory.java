package com.fenlazo.locator.bizlogic.geofence.impl;

import com.fenlazo.locator.presentation.notification.GeofencePopupNotification;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeofenceSubscriberServiceImpl_Factory implements Factory<GeofenceSubscriberServiceImpl> {
    public final Provider<GeofencePopupNotification> geofencePopupNotificationProvider;

    public GeofenceSubscriberServiceImpl_Factory(Provider<GeofencePopupNotification> geofencePopupNotificationProvider) {
        this.geofencePopupNotificationProvider = geofencePopupNotificationProvider;
    }

    @Override
    public GeofenceSubscriberServiceImpl get() {
        return new GeofenceSubscriberServiceImpl(geofencePopupNotificationProvider.get());
    }
}
