/*
 * Builds DeviceStatusChangeSubscriberServiceImpl for Dagger around one provider of the popup
 * notification. Each get() asks that provider again and wraps the result in a new service.
 */
package com.fenlazo.locator.bizlogic.devicestatuschange;

import com.fenlazo.locator.presentation.notification.DeviceStatusChangePopupNotification;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceStatusChangeSubscriberServiceImpl_Factory implements Factory<DeviceStatusChangeSubscriberServiceImpl> {
    public final Provider<DeviceStatusChangePopupNotification> deviceStatusChangePopupNotificationProvider;

    /**
     * Only stores the provider, so no notification is created until get() runs.
     */
    public DeviceStatusChangeSubscriberServiceImpl_Factory(Provider<DeviceStatusChangePopupNotification> deviceStatusChangePopupNotificationProvider) {
        this.deviceStatusChangePopupNotificationProvider = deviceStatusChangePopupNotificationProvider;
    }

    @Override
    public DeviceStatusChangeSubscriberServiceImpl get() {
        return new DeviceStatusChangeSubscriberServiceImpl(deviceStatusChangePopupNotificationProvider.get());
    }
}
