/*
 * Fills GeofenceTransitionService's injected fields from an SdkProvisions instance, with the same
 * Builder shape as the geofence event injector: SdkProvisions is required, and a
 * NotificationModule is created when none is given. inject sets only three fields. These are
 * NotificationChannels built from the resource provider and a NotificationManager from the
 * module's factory, a new GeofenceAlertEvents, and a LocationAnalytics wrapping the provisions'
 * LocationStore. Every inject call creates new instances of all three.
 */
package com.fenlazo.locator.bizlogic.geofence.impl.service;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.NotificationModule;
import com.fenlazo.locator.presentation.notification.NotificationModule_NotificationManagerFactory;

public final class DaggerGeofenceTransitionService_Injector implements GeofenceTransitionService.Injector {
    public final NotificationModule notificationModule;
    public final SdkProvisions sdkProvisions;

    public static final class Builder {
        public NotificationModule notificationModule;
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // Null is rejected immediately, so build never sees a null passed in through this
            // setter.
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public GeofenceTransitionService.Injector build() {
            // The module has no setter on this Builder, so this default is the only way it gets a
            // value.
            if (this.notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerGeofenceTransitionService_Injector(this.notificationModule, this.sdkProvisions);
        }
    }

    private DaggerGeofenceTransitionService_Injector(NotificationModule notificationModule, SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
        this.notificationModule = notificationModule;
    }

    /**
     * Creates a new LocationAnalytics on every call, taking only the LocationStore from the
     * provisions.
     */
    private LocationAnalytics getLocationAnalytics() {
        Object companion = LocationAnalytics.Companion;
        LocationStore locationStore = this.sdkProvisions.getLocationStore();
        WhereUtil.checkNotNull(locationStore, "Cannot return null from a non-@Nullable component method");
        return new LocationAnalytics(locationStore);
    }

    private NotificationChannels getNotificationChannels() {
        ResourceProvider resourceProvider = this.sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return new NotificationChannels(resourceProvider, getNotificationManager());
    }

    /**
     * Depends on both fields: the context comes from the provisions, and the manager comes from
     * the module's factory.
     */
    private NotificationManager getNotificationManager() {
        Context context = this.sdkProvisions.getContext();
        WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return NotificationModule_NotificationManagerFactory.provideNotificationManager(this.notificationModule, context);
    }

    @Override
    public void inject(GeofenceTransitionService geofenceTransitionService) {
        // Unlike the event-service injector, this copies no context or service from the provisions
        // into the target; all three values are newly constructed objects.
        geofenceTransitionService.notificationChannels = getNotificationChannels();
        geofenceTransitionService.geofenceAlertEvents = new GeofenceAlertEvents();
        geofenceTransitionService.locationAnalytics = getLocationAnalytics();
    }
}
