/*
 * Wires a schedule-check popup into PopupNotification. The context, resources and notification
 * manager go to the superclass, and group, folder, user-finder, geocoding, place-matching and
 * schedule-alert analytics services are kept as read-only fields. Within this class, the only
 * behaviour is getNotificationChannelId, which routes anything the popup posts to the
 * schedule-check channel from NotificationChannels.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.analytics.ScheduleAlertsEvents;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.group.GroupService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.geo.GeocodeUtil;

import javax.inject.Inject;

/**
 * Notification for a schedule check: where a member was at the time the parent set.
 */
public class ScheduleCheckPopupNotification extends PopupNotification {
    /**
     * Each dependency is set once in the constructor and never reassigned.
     */
    public final NotificationChannels notificationChannels;
    public final GroupService groupService;
    public final FolderService folderService;
    public final UserFinderService userFinderService;
    public final GeocodeUtil geocodeUtil;
    public final PlaceMatcherService placeMatcherService;
    public final ScheduleAlertsEvents scheduleAlertsEvents;

    @Inject
    public ScheduleCheckPopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager,
                                          NotificationChannels notificationChannels, GroupService groupService, FolderService folderService,
                                          UserFinderService userFinderService, GeocodeUtil geocodeUtil, PlaceMatcherService placeMatcherService,
                                          ScheduleAlertsEvents scheduleAlertsEvents) {
        // The three shared arguments go to PopupNotification first, because Java requires the
        // super call before the field assignments.
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
        this.groupService = groupService;
        this.folderService = folderService;
        this.userFinderService = userFinderService;
        this.geocodeUtil = geocodeUtil;
        this.placeMatcherService = placeMatcherService;
        this.scheduleAlertsEvents = scheduleAlertsEvents;
    }

    @Override
    public String getNotificationChannelId() {
        // Schedule checks get their own channel, apart from the location, account and
        // device-status channels used by the other popups in this package.
        return notificationChannels.getScheduleCheckChannelId();
    }
}
