/*
 * Posts a high-priority notification on the location channel when a family member checks in.
 * showPopup looks up the member by the event's user id, then builds the message with the member's
 * display name on the ui scheduler. It dates the notification by the check-in time and attaches a
 * tap intent to the dashboard. A lookup failure is only logged.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.notification.navigation.actions.PickMeUpFromNotificationAction;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.event.CheckinEvent;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;

import javax.inject.Inject;

/**
 * Notification that a family member checked in.
 */
public class CheckinPopupNotification extends PopupNotification {
    public final NotificationChannels notificationChannels;
    public final UserFinderService userFinderService;
    public final LocationCheckInService locationCheckInService;
    public final LocationCheckInEvents locationCheckInEvents;

    @Inject
    public CheckinPopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager,
                                    NotificationChannels notificationChannels, UserFinderService userFinderService,
                                    LocationCheckInService locationCheckInService, LocationCheckInEvents locationCheckInEvents) {
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
        this.userFinderService = userFinderService;
        this.locationCheckInService = locationCheckInService;
        this.locationCheckInEvents = locationCheckInEvents;
    }

    /** Shows "name checked in", under the check-in's id so a repeat of it replaces the shown one; a tap opens the member. */
    public void showPopup(CheckinEvent checkinEvent) {
        userFinderService.getUser(checkinEvent.getUserId())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(user -> {
                    String message = formatString(R.string.notification_checkin, user.getDisplayName());
                    NotificationCompat.Builder builder = buildNotification(null, message, Priority.HIGH);
                    // Both the shown time and the posting time come from the event, so a late
                    // delivery still shows when the check-in happened.
                    builder.setWhen(checkinEvent.getTimestamp().getTime());
                    // The hash of the check-in id keys the notification. With no id, the hash of
                    // the user id does, so id-less check-ins of one member replace each other. The
                    // same number is the PendingIntent request code, which keeps one tap intent
                    // per notification.
                    int notificationId = checkinEvent.getId() != null ? checkinEvent.getId().hashCode() : checkinEvent.getUserId().hashCode();
                    // A tap opens the dashboard on the member, as a pick-me-up's does (tracking no pick-me-up).
                    builder.setContentIntent(NavigatorIntentHelper.createPendingIntent(getContext(),
                            new PickMeUpFromNotificationAction("", user.getId(), false, ""), notificationId));
                    showNotification(notificationId, builder.build(), checkinEvent.getTimestamp());
                }, throwable -> Log.e(throwable, "no user for check-in %s", checkinEvent.getId()));
    }

    @Override
    public String getNotificationChannelId() {
        // Check-ins go to the location channel, not the messages channel.
        return notificationChannels.getLocationChannelId();
    }
}
