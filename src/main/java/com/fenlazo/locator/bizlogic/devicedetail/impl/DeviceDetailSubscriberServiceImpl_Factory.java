/*
 * Builds DeviceDetailSubscriberServiceImpl for Dagger from two providers, the popup notification
 * and the folder service, passed in that order. The factory keeps no instance, so each get()
 * constructs a new service from whatever the providers return at that moment.
 */
package com.fenlazo.locator.bizlogic.devicedetail.impl;

import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.presentation.notification.DeviceDetailPopupNotification;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceDetailSubscriberServiceImpl_Factory implements Factory<DeviceDetailSubscriberServiceImpl> {
    public final Provider<DeviceDetailPopupNotification> deviceDetailPopupNotificationProvider;
    public final Provider<FolderService> folderServiceProvider;

    public DeviceDetailSubscriberServiceImpl_Factory(Provider<DeviceDetailPopupNotification> deviceDetailPopupNotificationProvider, Provider<FolderService> folderServiceProvider) {
        this.deviceDetailPopupNotificationProvider = deviceDetailPopupNotificationProvider;
        this.folderServiceProvider = folderServiceProvider;
    }

    @Override
    public DeviceDetailSubscriberServiceImpl get() {
        // Both providers are read only here, never in the constructor.
        return new DeviceDetailSubscriberServiceImpl(deviceDetailPopupNotificationProvider.get(), folderServiceProvider.get());
    }
}
