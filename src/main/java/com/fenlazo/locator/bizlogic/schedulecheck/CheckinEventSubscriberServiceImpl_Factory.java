/*
 * Dagger factory for CheckinEventSubscriberServiceImpl. It keeps the provider for the check-in
 * popup notification. Each get() asks that provider once and passes the result to a newly
 * constructed service, so the factory caches no service instance itself.
 */
package com.fenlazo.locator.bizlogic.schedulecheck;

import com.fenlazo.locator.presentation.notification.CheckinPopupNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinEventSubscriberServiceImpl_Factory implements Factory<CheckinEventSubscriberServiceImpl> {
    public final Provider<CheckinPopupNotification> checkinPopupNotificationProvider;

    public CheckinEventSubscriberServiceImpl_Factory(Provider<CheckinPopupNotification> checkinPopupNotificationProvider) {
        this.checkinPopupNotificationProvider = checkinPopupNotificationProvider;
    }

    @Override
    public CheckinEventSubscriberServiceImpl get() {
        return new CheckinEventSubscriberServiceImpl(checkinPopupNotificationProvider.get());
    }
}
