/*
 * Dagger Factory that builds a ManualDhcpSubscriberServiceImpl around the popup-notification
 * provider it holds. It can be made directly or through create().
 */
package com.fenlazo.locator.bizlogic.manualdhcp.impl;

import com.fenlazo.locator.presentation.notification.ManualDhcpPopupNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualDhcpSubscriberServiceImpl_Factory implements Factory<ManualDhcpSubscriberServiceImpl> {
    public final Provider<ManualDhcpPopupNotification> manualDhcpPopupNotificationProvider;

    public ManualDhcpSubscriberServiceImpl_Factory(Provider<ManualDhcpPopupNotification> manualDhcpPopupNotificationProvider) {
        this.manualDhcpPopupNotificationProvider = manualDhcpPopupNotificationProvider;
    }

    @Override
    public ManualDhcpSubscriberServiceImpl get() {
        // Each call asks the provider again and builds a new service.
        return new ManualDhcpSubscriberServiceImpl(manualDhcpPopupNotificationProvider.get());
    }

    /**
     * Each call wraps the given provider in a new factory. Nothing is cached between calls.
     */
    public static ManualDhcpSubscriberServiceImpl_Factory create(Provider<ManualDhcpPopupNotification> manualDhcpPopupNotificationProvider) {
        return new ManualDhcpSubscriberServiceImpl_Factory(manualDhcpPopupNotificationProvider);
    }
}
