package com.fenlazo.locator.bizlogic.licenceexpiration;

import com.fenlazo.locator.presentation.notification.LicenceExpirationPopupNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseExpirationSubscriberServiceImpl_Factory implements Factory<LicenseExpirationSubscriberServiceImpl> {
    public final Provider<LicenceExpirationPopupNotification> licenceExpirationPopupNotificationProvider;

    public LicenseExpirationSubscriberServiceImpl_Factory(Provider<LicenceExpirationPopupNotification> licenceExpirationPopupNotificationProvider) {
        this.licenceExpirationPopupNotificationProvider = licenceExpirationPopupNotificationProvider;
    }

    @Override
    public LicenseExpirationSubscriberServiceImpl get() {
        return new LicenseExpirationSubscriberServiceImpl(licenceExpirationPopupNotificationProvider.get());
    }
}
