/*
 * Dagger Factory that builds a MessageSubscriberServiceImpl from the message popup provider passed
 * to its constructor.
 */
package com.fenlazo.locator.bizlogic.message.impl;

import com.fenlazo.locator.presentation.notification.MessagePopupNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageSubscriberServiceImpl_Factory implements Factory<MessageSubscriberServiceImpl> {
    public final Provider<MessagePopupNotification> messagePopupNotificationProvider;

    public MessageSubscriberServiceImpl_Factory(Provider<MessagePopupNotification> messagePopupNotificationProvider) {
        this.messagePopupNotificationProvider = messagePopupNotificationProvider;
    }

    @Override
    public MessageSubscriberServiceImpl get() {
        // The provider is asked again on each call, and each call builds a new service.
        return new MessageSubscriberServiceImpl(messagePopupNotificationProvider.get());
    }
}
