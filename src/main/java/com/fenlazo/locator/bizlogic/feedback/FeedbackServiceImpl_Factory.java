/*
 * Dagger factory that builds a new FeedbackServiceImpl from the two providers it keeps, on each
 * get call.
 */
package com.fenlazo.locator.bizlogic.feedback;

import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedbackServiceImpl_Factory implements Factory<FeedbackServiceImpl> {
    public final Provider<ApptentiveService> apptentiveServiceProvider;
    public final Provider<ApptentivePopupNotification> apptentivePopupNotificationProvider;

    public FeedbackServiceImpl_Factory(Provider<ApptentiveService> apptentiveServiceProvider, Provider<ApptentivePopupNotification> apptentivePopupNotificationProvider) {
        this.apptentiveServiceProvider = apptentiveServiceProvider;
        this.apptentivePopupNotificationProvider = apptentivePopupNotificationProvider;
    }

    @Override
    public FeedbackServiceImpl get() {
        // Both providers are asked anew on every call, first the service and then the popup
        // notification, matching the constructor's order. Nothing is cached between calls.
        return new FeedbackServiceImpl(apptentiveServiceProvider.get(), apptentivePopupNotificationProvider.get());
    }
}
