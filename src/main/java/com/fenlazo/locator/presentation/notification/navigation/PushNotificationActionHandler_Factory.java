/*
 * Dagger factory for PushNotificationActionHandler. It holds providers for the app-update and
 * schedule-alert analytics and builds a new handler from them on each get.
 */
package com.fenlazo.locator.presentation.notification.navigation;

import com.fenlazo.locator.analytics.AppUpdateEvents;
import com.fenlazo.locator.analytics.ScheduleAlertsEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationActionHandler_Factory implements Factory<PushNotificationActionHandler> {
    public final Provider<AppUpdateEvents> appUpdateEventsProvider;
    public final Provider<ScheduleAlertsEvents> scheduleAlertsEventsProvider;

    public PushNotificationActionHandler_Factory(Provider<AppUpdateEvents> appUpdateEventsProvider, Provider<ScheduleAlertsEvents> scheduleAlertsEventsProvider) {
        this.appUpdateEventsProvider = appUpdateEventsProvider;
        this.scheduleAlertsEventsProvider = scheduleAlertsEventsProvider;
    }

    @Override
    public PushNotificationActionHandler get() {
        // Both providers are asked on every get, app-update analytics first, to match the
        // constructor's order.
        return new PushNotificationActionHandler(appUpdateEventsProvider.get(), scheduleAlertsEventsProvider.get());
    }

    /**
     * Static creation that wraps the two providers without resolving either.
     */
    public static PushNotificationActionHandler_Factory create(Provider<AppUpdateEvents> appUpdateEventsProvider, Provider<ScheduleAlertsEvents> scheduleAlertsEventsProvider) {
        return new PushNotificationActionHandler_Factory(appUpdateEventsProvider, scheduleAlertsEventsProvider);
    }
}
