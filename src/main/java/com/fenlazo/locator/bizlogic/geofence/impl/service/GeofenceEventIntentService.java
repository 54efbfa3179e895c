/*
 * Handles geofence events delivered through the GeofenceNotification.GeofenceEventService base
 * class, after injectMembers has filled the fields from SdkProvisions. onGeofencingEvent joins the
 * triggering ids for logging and lets the GeofenceEventFilter drop the event. For events that
 * pass, it logs the transition and timestamp, publishes the event with the current group and the
 * last system location, and then starts location streaming. onGeofencesChanged resets the filter,
 * and the notification methods supply the background-operation notification and its id from
 * NotificationChannels.
 */
package com.fenlazo.locator.bizlogic.geofence.impl.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.tasks.Tasks;
import com.fenlazo.android_location.geofence.GeofenceNotification;
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.RingNotifications;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.DateUtil;
import com.fenlazo.ring.common.logging.Log;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class GeofenceEventIntentService extends GeofenceNotification.GeofenceEventService {

    @Inject
    public Context context;

    @Inject
    public GeofencePublisherService geofencePublisherService;

    @Inject
    public GeofenceEventFilter geofenceEventFilter;

    @Inject
    public CurrentGroupAndUserService currentGroupAndUserService;

    @Inject
    public NotificationChannels notificationChannels;

    @Inject
    public LocationPublisherService locationPublisherService;

    @ActivityScope
    public interface Injector {
        void inject(GeofenceEventIntentService geofenceEventIntentService);
    }

    @Override
    public void injectMembers() {
        // Builds a new injector on every call; the injected fields stay null until this has run,
        // and the other overrides read them.
        new DaggerGeofenceEventIntentService_Injector.Builder().setSdkProvisions(SdkProvisions.Companion.get()).build().inject(this);
    }

    @Override
    public void onGeofencesChanged() {
        Log.debug("GTrig: Changed");
        this.geofenceEventFilter.reset();
    }

    @Override
    public void onGeofencingEvent(GeofencingEvent geofencingEvent, float value) {
        String transitionFlags;
        // Ids are joined with commas and no leading comma because the separator starts empty. Two
        // geofences with ids a and b give "a,b", and a null event or a null geofence list gives an
        // empty string.
        String triggeringIds = "";
        if (geofencingEvent != null) {
            StringBuilder idsBuilder = new StringBuilder();
            String separator = "";
            if (geofencingEvent.getTriggeringGeofences() != null) {
                for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                    idsBuilder.append(separator);
                    idsBuilder.append(geofence.getRequestId());
                    separator = ",";
                }
            }
            triggeringIds = idsBuilder.toString();
        }
        // The filter receives the event even when it is null; only a result of 1 drops the event,
        // and any other value lets it through.
        if (this.geofenceEventFilter.evaluate(geofencingEvent) == 1) {
            Log.debug("GTrig: FILTER %s %s", geofencingEvent != null ? Integer.valueOf(geofencingEvent.getGeofenceTransition()) : null, triggeringIds);
            return;
        }
        Object[] passArgs = new Object[2];
        // A null event counts as transition 0 and is logged as "0". Example: 3 appends 'i' and
        // leaves 2, then 'o' leaves 0, giving "io"; 12 skips the first two checks, appends 'd' and
        // leaves 8, which adds "?" for "d?".
        int geofenceTransition = geofencingEvent != null ? geofencingEvent.getGeofenceTransition() : 0;
        // Transition bits: 1 = enter (i), 2 = exit (o), 4 = dwell (d); leftover bits give "?"
        if (geofenceTransition == 0) {
            transitionFlags = "0";
        } else {
            StringBuilder flagsBuilder = new StringBuilder(4);
            if ((geofenceTransition & 1) != 0) {
                flagsBuilder.append('i');
                geofenceTransition--;
            }
            if ((geofenceTransition & 2) != 0) {
                flagsBuilder.append('o');
                geofenceTransition -= 2;
            }
            if ((geofenceTransition & 4) != 0) {
                flagsBuilder.append('d');
                geofenceTransition -= 4;
            }
            if (geofenceTransition != 0) {
                flagsBuilder.append("?");
            }
            transitionFlags = flagsBuilder.toString();
        }
        passArgs[0] = transitionFlags;
        passArgs[1] = triggeringIds;
        Log.debug("GTrig: PASS   %s %s", passArgs);
        Object[] timestampArgs = new Object[1];
        // The timestamp is only logged: it is the triggering location's time when present,
        // otherwise the current time.
        timestampArgs[0] = geofencingEvent != null && geofencingEvent.getTriggeringLocation() != null ? new DateTime(geofencingEvent.getTriggeringLocation().getTime()) : DateUtil.getJodaCurrent();
        Log.debug("GTrig: TS     %s", timestampArgs);
        // getLastSystemLocation runs inside the lambda, only once the current group is emitted.
        // Errors from the group lookup or the publish are logged at debug level, and completion is
        // ignored.
        this.currentGroupAndUserService.getCurrentGroup().flatMapCompletable(group -> {
            return this.geofencePublisherService.publish(group, geofencingEvent, getLastSystemLocation());
        }).subscribe(() -> {
        }, throwable -> Log.debug("GTrig: publish failed %s", throwable));
        Log.info("start streaming to confirm geofence");
        // Called whether or not the publish succeeds, for every event that passed the filter.
        this.locationPublisherService.startStreaming();
    }

    @SuppressLint({"MissingPermission"})
    private Location getLastSystemLocation() {
        try {
            return Tasks.await(getLocationClient().getLastLocation());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Notification getNotification() {
        String backgroundOperationChannelId = this.notificationChannels.getBackgroundOperationChannelId();
        String appName = getString(R.string.app_name);
        return RingNotifications.createBuilder(getApplicationContext(), backgroundOperationChannelId).setContentTitle(appName).setContentText(getString(R.string.notif_bg_operation_message, new Object[]{appName})).build();
    }

    @Override
    public int getNotificationId() {
        return this.notificationChannels.getBackgroundOperationNotificationId();
    }
}
