/*
 * Dagger factory for NotificationSettingsServiceImpl. It holds a provider for the settings data
 * manager. On every get() it fetches one and returns a new service, usable as
 * NotificationSettingsService.
 */
package com.fenlazo.locator.bizlogic.settings.notification.impl;

import com.fenlazo.locator.data.manager.NotificationSettingsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsServiceImpl_Factory implements Factory<NotificationSettingsServiceImpl> {
    public final Provider<NotificationSettingsDataManager> notificationSettingsDataManagerProvider;

    public NotificationSettingsServiceImpl_Factory(Provider<NotificationSettingsDataManager> notificationSettingsDataManagerProvider) {
        this.notificationSettingsDataManagerProvider = notificationSettingsDataManagerProvider;
    }

    @Override
    public NotificationSettingsServiceImpl get() {
        return new NotificationSettingsServiceImpl(notificationSettingsDataManagerProvider.get());
    }
}
