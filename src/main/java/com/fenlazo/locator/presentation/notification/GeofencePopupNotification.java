/*
 * Turns a GeofenceEvent into a high-priority system notification. showPopup first gives arrival or
 * departure feedback synchronously, then looks up the event's user asynchronously. On the UI
 * scheduler it builds the message from the user's display name and the place name, attaches a
 * navigation intent, and hands the result to the base class, which suppresses events older than
 * the last one shown under the same id. Failed lookups are only logged. The channel id comes from
 * NotificationChannels.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.notification.navigation.actions.GeofenceNotificationAction;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.event.GeofenceEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;

import java.util.Date;

import javax.inject.Inject;

/**
 * Notification for the "geofence alerts" feature.
 */
public class GeofencePopupNotification extends PopupNotification {
    public final UserFinderService userFinderService;
    public final NotificationChannels notificationChannels;
    public final GeofenceAlertEvents geofenceAlertEvents;
    public final FeedbackService feedbackService;

    /**
     * The first three arguments go to the base class; the rest serve user lookup, channel choice,
     * analytics and feedback.
     */
    @Inject
    public GeofencePopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager,
                                     UserFinderService userFinderService, NotificationChannels notificationChannels,
                                     GeofenceAlertEvents geofenceAlertEvents, FeedbackService feedbackService) {
        super(context, resourceProvider, notificationManager);
        this.userFinderService = userFinderService;
        this.notificationChannels = notificationChannels;
        this.geofenceAlertEvents = geofenceAlertEvents;
        this.feedbackService = feedbackService;
    }

    public void showPopup(GeofenceEvent geofenceEvent) {
        Log.info("showing popup for GeofenceEvent %s", geofenceEvent.getId());
        // show feedback
        if (GeofenceEvent.DIRECTION_ENTER.equals(geofenceEvent.getDirection())) {
            // Feedback runs before and apart from the user lookup, so it fires even if the lookup
            // later fails. A direction other than enter or exit gets no feedback.
            feedbackService.onArrivalAlertReceived(getContext());
        } else if (GeofenceEvent.DIRECTION_EXIT.equals(geofenceEvent.getDirection())) {
            feedbackService.onDepartureAlertReceived(getContext());
        }
        userFinderService.getUser(geofenceEvent.getUserId())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(user -> {
                        // The event id's hash is the notification id, so a repeat of the same
                        // event replaces its notification and shares its stored timestamp.
                        // Distinct ids with equal hashes also share one slot.
                        int notificationId = geofenceEvent.getId().hashCode();
                        Date observedTimestamp = geofenceEvent.getObservedTimestamp();

                        // title stays null, so buildNotification falls back to the app name.
                        String title = null;
                        String message = null;

                        if (GeofenceEvent.DIRECTION_ENTER.equals(geofenceEvent.getDirection())) {
                            message = formatString(R.string.notification_geofence_enter,
                                    user.getDisplayName(), geofenceEvent.getPlace().getName());
                        } else if (GeofenceEvent.DIRECTION_EXIT.equals(geofenceEvent.getDirection())) {
                            message = formatString(R.string.notification_geofence_exit,
                                    user.getDisplayName(), geofenceEvent.getPlace().getName());
                        } else {
                            // In this branch message stays null, and the notification is still
                            // built and shown without body text.
                            Log.error("Geofence event has no direction");
                        }
                        // HIGH maps to PRIORITY_MAX with all defaults. The preset "when" of now is
                        // then replaced by the observed time, so the shade shows when the event
                        // happened rather than when it arrived.
                        NotificationCompat.Builder notificationBuilder = buildNotification(title, message, PopupNotification.Priority.HIGH);

                        // intent to open when user clicks the notification
                        GeofenceNotificationAction action = new GeofenceNotificationAction(user.getId(), user.getDisplayName(), geofenceEvent.getPlace().getId(), geofenceEvent.getId());
                        PendingIntent intent = NavigatorIntentHelper.createPendingIntent(getContext(), action, 0);
                        // Tapping the notification dispatches the action carrying user id, display
                        // name, place id and event id.
                        notificationBuilder.setContentIntent(intent);

                        // set the notification's time to when the event occurred
                        notificationBuilder.setWhen(observedTimestamp.getTime());

                        // show notification
                        showNotification(notificationId, notificationBuilder.build(), observedTimestamp);

                        // track notification view
                        geofenceAlertEvents.trackGeofenceNotificationView(geofenceEvent);
                        // By this point the view has been tracked even if showNotification dropped
                        // the notification as older than the last one shown.
                        Log.debug(message);
                }, throwable -> Log.error("Failed to look up user for GeofenceEvent " + geofenceEvent.getId() + ": " + throwable));
    }

    @Override
    public String getNotificationChannelId() {
        // Called from buildNotification to pick the channel for every geofence notification.
        return notificationChannels.getGeofenceChannelId();
    }
}
