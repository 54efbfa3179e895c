/*
 * Dagger Factory that builds an AppUpdateNotifierImpl from an analytics-events provider and a
 * popup-notification provider. It can be made directly or through create(), which builds a new
 * factory on each call.
 */
package com.fenlazo.locator.bizlogic.onupdate;

import com.fenlazo.locator.analytics.AppUpdateEvents;
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateNotifierImpl_Factory implements Factory<AppUpdateNotifierImpl> {
    public final Provider<AppUpdateEvents> appUpdateEventsProvider;
    public final Provider<OnAppUpdatePopUpNotification> popUpNotificationProvider;

    public AppUpdateNotifierImpl_Factory(Provider<AppUpdateEvents> appUpdateEventsProvider, Provider<OnAppUpdatePopUpNotification> popUpNotificationProvider) {
        this.appUpdateEventsProvider = appUpdateEventsProvider;
        this.popUpNotificationProvider = popUpNotificationProvider;
    }

    @Override
    public AppUpdateNotifierImpl get() {
        // The providers are read in constructor order. Their types differ, so a swapped order
        // fails to compile. Each get() asks both providers again.
        return new AppUpdateNotifierImpl(appUpdateEventsProvider.get(), popUpNotificationProvider.get());
    }

    public static AppUpdateNotifierImpl_Factory create(Provider<AppUpdateEvents> appUpdateEventsProvider, Provider<OnAppUpdatePopUpNotification> popUpNotificationProvider) {
        return new AppUpdateNotifierImpl_Factory(appUpdateEventsProvider, popUpNotificationProvider);
    }
}
