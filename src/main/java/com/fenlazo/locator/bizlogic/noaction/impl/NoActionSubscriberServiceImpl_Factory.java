/*
 * Dagger Factory that builds a NoActionSubscriberServiceImpl from the no-action popup provider
 * passed to its constructor.
 */
package com.fenlazo.locator.bizlogic.noaction.impl;

import com.fenlazo.locator.presentation.notification.NoActionPopupNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoActionSubscriberServiceImpl_Factory implements Factory<NoActionSubscriberServiceImpl> {
    public final Provider<NoActionPopupNotification> noActionPopupNotificationProvider;

    public NoActionSubscriberServiceImpl_Factory(Provider<NoActionPopupNotification> noActionPopupNotificationProvider) {
        this.noActionPopupNotificationProvider = noActionPopupNotificationProvider;
    }

    @Override
    public NoActionSubscriberServiceImpl get() {
        // The provider is asked again on each call, and each call builds a new service.
        return new NoActionSubscriberServiceImpl(noActionPopupNotificationProvider.get());
    }
}
