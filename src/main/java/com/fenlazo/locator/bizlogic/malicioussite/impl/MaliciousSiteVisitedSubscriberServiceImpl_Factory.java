/*
 * Dagger Factory that builds a MaliciousSiteVisitedSubscriberServiceImpl from the single
 * notification provider passed to its constructor.
 */
package com.fenlazo.locator.bizlogic.malicioussite.impl;

import com.fenlazo.locator.presentation.notification.MaliciousSiteVisitedNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaliciousSiteVisitedSubscriberServiceImpl_Factory implements Factory<MaliciousSiteVisitedSubscriberServiceImpl> {
    public final Provider<MaliciousSiteVisitedNotification> maliciousSiteVisitedNotificationProvider;

    public MaliciousSiteVisitedSubscriberServiceImpl_Factory(Provider<MaliciousSiteVisitedNotification> maliciousSiteVisitedNotificationProvider) {
        this.maliciousSiteVisitedNotificationProvider = maliciousSiteVisitedNotificationProvider;
    }

    @Override
    public MaliciousSiteVisitedSubscriberServiceImpl get() {
        // The provider is asked on every call, so each new service gets whatever notification
        // instance that provider's binding yields.
        return new MaliciousSiteVisitedSubscriberServiceImpl(maliciousSiteVisitedNotificationProvider.get());
    }
}
