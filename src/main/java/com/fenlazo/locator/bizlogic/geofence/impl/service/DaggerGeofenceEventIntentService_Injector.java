/*
 * Fills the injected fields of GeofenceEventIntentService from a single SdkProvisions instance.
 * The Builder requires SdkProvisions, supplies a default NotificationModule, and then build hands
 * both to the private constructor. inject copies five services straight from the provisions. It
 * also builds a fresh NotificationChannels from the resource provider plus a NotificationManager
 * made by NotificationModule's factory with the provisions' context. Nothing is cached, so each
 * inject call queries the provisions again and creates new NotificationChannels and
 * NotificationManager values.
 */
package com.fenlazo.locator.bizlogic.geofence.impl.service;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.NotificationModule;
import com.fenlazo.locator.presentation.notification.NotificationModule_NotificationManagerFactory;

public final class DaggerGeofenceEventIntentService_Injector implements GeofenceEventIntentService.Injector {
    /**
     * Both are set once in the constructor and read by every helper below; the module is needed
     * only to produce the NotificationManager.
     */
    public final NotificationModule notificationModule;
    public final SdkProvisions sdkProvisions;

    /**
     * notificationModule has no setter, so it stays null until build replaces it with a new
     * NotificationModule; setSdkProvisions must be called before build.
     */
    public static final class Builder {
        public NotificationModule notificationModule;
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // A null argument fails here, at the setter, instead of later when build checks its
            // requirement.
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public GeofenceEventIntentService.Injector build() {
            if (this.notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            // Unlike notificationModule, sdkProvisions gets no default, so this check runs after
            // the defaulting step and concerns only the provisions.
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerGeofenceEventIntentService_Injector(this.notificationModule, this.sdkProvisions);
        }
    }

    private DaggerGeofenceEventIntentService_Injector(NotificationModule notificationModule, SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
        this.notificationModule = notificationModule;
    }

    /**
     * Called once per inject; through getNotificationManager it fetches the context a second time,
     * separately from the context fetched at the start of inject.
     */
    private NotificationChannels getNotificationChannels() {
        ResourceProvider resourceProvider = this.sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return new NotificationChannels(resourceProvider, getNotificationManager());
    }

    private NotificationManager getNotificationManager() {
        Context context = this.sdkProvisions.getContext();
        WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return NotificationModule_NotificationManagerFactory.provideNotificationManager(this.notificationModule, context);
    }

    @Override
    public void inject(GeofenceEventIntentService geofenceEventIntentService) {
        // Each provision is passed through checkNotNull before it is stored. Fields are assigned
        // in this order, so notificationChannels is built after the four plain services and before
        // the location publisher.
        Context context = this.sdkProvisions.getContext();
        WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        geofenceEventIntentService.context = context;
        GeofencePublisherService geofencePublisherService = this.sdkProvisions.getGeofencePublisherService();
        WhereUtil.checkNotNull(geofencePublisherService, "Cannot return null from a non-@Nullable component method");
        geofenceEventIntentService.geofencePublisherService = geofencePublisherService;
        GeofenceEventFilter geofenceEventFilter = this.sdkProvisions.getGeofenceEventFilter();
        WhereUtil.checkNotNull(geofenceEventFilter, "Cannot return null from a non-@Nullable component method");
        geofenceEventIntentService.geofenceEventFilter = geofenceEventFilter;
        CurrentGroupAndUserService currentGroupAndUserService = this.sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        geofenceEventIntentService.currentGroupAndUserService = currentGroupAndUserService;
        geofenceEventIntentService.notificationChannels = getNotificationChannels();
        LocationPublisherService locationPublisherService = this.sdkProvisions.getLocationPublisherService();
        WhereUtil.checkNotNull(locationPublisherService, "Cannot return null from a non-@Nullable component method");
        geofenceEventIntentService.locationPublisherService = locationPublisherService;
    }
}
