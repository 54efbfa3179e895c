/*
 * Turns a pick-me-up change event into a high-priority notification on the location channel, but
 * only when the sender is found in the current user list. processEvent loads the users from
 * UserService, moves to the UI scheduler, and looks up the sender's display name. It then builds
 * the text, attaches a pending intent carrying a PickMeUpFromNotificationAction, and posts it with
 * the event's own timestamp. An error from the user lookup is logged and not rethrown.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.PickMeUpEvents;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.notification.navigation.actions.PickMeUpFromNotificationAction;
import com.fenlazo.locator.util.GeocodeAddressUtil;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.PickMeUpChangeEvent;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;

import javax.inject.Inject;

/**
 * Turns a pick-me-up change into a notification; a tap opens the request.
 */
public class PickMeUpEventProcessor extends PopupNotification {
    /**
     * Passed as the last argument of every tap action this class creates, as its analytics type
     * string.
     */
    public static final String ANALYTICS_TYPE = "notification";

    public final NotificationChannels notificationChannels;
    public final UserService userService;
    public final PickMeUpService pickMeUpService;
    public final PickMeUpLocationPublisherService pickMeUpLocationPublisherService;
    public final GeocodeAddressUtil geocodeAddressUtil;
    public final PickMeUpEvents pickMeUpEvents;

    @Inject
    public PickMeUpEventProcessor(Context context, NotificationManager notificationManager, NotificationChannels notificationChannels,
                                  ResourceProvider resourceProvider, UserService userService, PickMeUpService pickMeUpService,
                                  PickMeUpLocationPublisherService pickMeUpLocationPublisherService, GeocodeAddressUtil geocodeAddressUtil,
                                  PickMeUpEvents pickMeUpEvents) {
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
        this.userService = userService;
        this.pickMeUpService = pickMeUpService;
        this.pickMeUpLocationPublisherService = pickMeUpLocationPublisherService;
        this.geocodeAddressUtil = geocodeAddressUtil;
        this.pickMeUpEvents = pickMeUpEvents;
    }

    public void processEvent(PickMeUpChangeEvent event) {
        // Each call starts an independent subscription; its disposable is not kept, so nothing
        // here cancels it once started.
        userService.getUsers()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(users -> {
                    String name = null;
                    // Scans the whole list without breaking. If two users share the id, the last
                    // one's display name wins.
                    for (User user : users) {
                        if (user.getId().equals(event.getUserId())) {
                            name = user.getDisplayName();
                        }
                    }
                    // A sender missing from the list, or one whose display name is null, ends here
                    // with a warning and no notification.
                    if (name == null) {
                        Log.warn("pick-me-up %s from a user not in the family", event.getPickMeUpId());
                        return;
                    }
                    // The notification id comes from the pick-me-up id's hashCode. Two events for
                    // the same pick-me-up id therefore map to the same int, while different
                    // requests get different ids unless their hashes collide. The same int is the
                    // pending intent's request code.
                    int notificationId = event.getPickMeUpId().hashCode();
                    // The title is null; the whole message is the resource string formatted with
                    // the sender's name, shown at high priority.
                    NotificationCompat.Builder builder = buildNotification(null, formatString(R.string.notification_pick_me_up, name), Priority.HIGH);
                    builder.setContentIntent(NavigatorIntentHelper.createPendingIntent(getContext(),
                            new PickMeUpFromNotificationAction(event.getPickMeUpId(), event.getUserId(), true, ANALYTICS_TYPE), notificationId));
                    // Posted with the event's timestamp instead of the current time, so the
                    // displayed time is the event's.
                    showNotification(notificationId, builder.build(), event.getTimestamp());
                }, throwable -> Log.e(throwable, "can't show pick-me-up %s", event.getPickMeUpId()));
    }

    @Override
    public String getNotificationChannelId() {
        // Pick-me-up notifications share the location channel.
        return notificationChannels.getLocationChannelId();
    }
}
