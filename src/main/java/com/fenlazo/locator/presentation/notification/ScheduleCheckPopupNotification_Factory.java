/*
 * Dagger factory for ScheduleCheckPopupNotification. Ten Provider fields mirror the ten
 * constructor parameters, and get pulls a value from each and constructs a new popup. Nothing is
 * cached, so every get produces a distinct object, and whether dependencies are shared depends
 * only on what each provider returns.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleCheckPopupNotification_Factory implements Factory<ScheduleCheckPopupNotification> {
    /**
     * Fields are declared in constructor order, so the positional call in get can be checked
     * against them one by one.
     */
    public final Provider<Context> contextProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;
    public final Provider<GroupService> groupServiceProvider;
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<GeocodeUtil> geocodeUtilProvider;
    public final Provider<PlaceMatcherService> placeMatcherServiceProvider;
    public final Provider<ScheduleAlertsEvents> scheduleAlertsEventsProvider;

    /**
     * Stores the providers without calling them; a provider that fails does so only when get runs.
     */
    public ScheduleCheckPopupNotification_Factory(Provider<Context> contextProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider, Provider<GroupService> groupServiceProvider, Provider<FolderService> folderServiceProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<GeocodeUtil> geocodeUtilProvider, Provider<PlaceMatcherService> placeMatcherServiceProvider, Provider<ScheduleAlertsEvents> scheduleAlertsEventsProvider) {
        this.contextProvider = contextProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
        this.groupServiceProvider = groupServiceProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.geocodeUtilProvider = geocodeUtilProvider;
        this.placeMatcherServiceProvider = placeMatcherServiceProvider;
        this.scheduleAlertsEventsProvider = scheduleAlertsEventsProvider;
    }

    @Override
    public ScheduleCheckPopupNotification get() {
        // Arguments must stay in the popup constructor's order: context, resource provider,
        // notification manager, channels, then the six services. Every type differs, so a swap
        // fails to compile.
        return new ScheduleCheckPopupNotification(contextProvider.get(), resourceProviderProvider.get(), notificationManagerProvider.get(), notificationChannelsProvider.get(), groupServiceProvider.get(), folderServiceProvider.get(), userFinderServiceProvider.get(), geocodeUtilProvider.get(), placeMatcherServiceProvider.get(), scheduleAlertsEventsProvider.get());
    }
}
