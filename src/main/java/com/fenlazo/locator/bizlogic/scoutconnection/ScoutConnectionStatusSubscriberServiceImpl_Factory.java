/*
 * Dagger factory for ScoutConnectionStatusSubscriberServiceImpl, whose only dependency is the
 * connection-status popup notification. The constructor keeps that provider. Every get() asks it
 * for a notification and wraps it in a new service object, and the factory caches nothing itself.
 */
package com.fenlazo.locator.bizlogic.scoutconnection;

import com.fenlazo.locator.presentation.notification.ScoutConnectionStatusPopupNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoutConnectionStatusSubscriberServiceImpl_Factory implements Factory<ScoutConnectionStatusSubscriberServiceImpl> {
    public final Provider<ScoutConnectionStatusPopupNotification> scoutConnectionStatusPopupNotificationProvider;

    public ScoutConnectionStatusSubscriberServiceImpl_Factory(Provider<ScoutConnectionStatusPopupNotification> scoutConnectionStatusPopupNotificationProvider) {
        this.scoutConnectionStatusPopupNotificationProvider = scoutConnectionStatusPopupNotificationProvider;
    }

    @Override
    public ScoutConnectionStatusSubscriberServiceImpl get() {
        return new ScoutConnectionStatusSubscriberServiceImpl(scoutConnectionStatusPopupNotificationProvider.get());
    }
}
