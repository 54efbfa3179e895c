/*
 * Dagger factory for ScheduleCheckEventSubscriberServiceImpl. It stores one provider for the
 * schedule-check service and one for the popup notification. Each get() calls both and builds a
 * fresh service from the results. The service provider is typed by the ScheduleCheckService
 * interface, so whichever implementation the app graph binds to it is what gets injected.
 */
package com.fenlazo.locator.bizlogic.schedulecheck;

import com.fenlazo.locator.presentation.notification.ScheduleCheckPopupNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleCheckEventSubscriberServiceImpl_Factory implements Factory<ScheduleCheckEventSubscriberServiceImpl> {
    public final Provider<ScheduleCheckService> scheduleCheckServiceProvider;
    public final Provider<ScheduleCheckPopupNotification> scheduleCheckPopupNotificationProvider;

    public ScheduleCheckEventSubscriberServiceImpl_Factory(Provider<ScheduleCheckService> scheduleCheckServiceProvider, Provider<ScheduleCheckPopupNotification> scheduleCheckPopupNotificationProvider) {
        this.scheduleCheckServiceProvider = scheduleCheckServiceProvider;
        this.scheduleCheckPopupNotificationProvider = scheduleCheckPopupNotificationProvider;
    }

    @Override
    public ScheduleCheckEventSubscriberServiceImpl get() {
        return new ScheduleCheckEventSubscriberServiceImpl(scheduleCheckServiceProvider.get(), scheduleCheckPopupNotificationProvider.get());
    }
}
