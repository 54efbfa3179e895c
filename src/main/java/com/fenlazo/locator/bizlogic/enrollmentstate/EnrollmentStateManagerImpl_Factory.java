/*
 * Dagger factory for EnrollmentStateManagerImpl. It holds twelve providers, one per constructor
 * parameter. Each get resolves all twelve and builds a new manager from them, so the factory
 * itself never shares a manager between callers.
 */
package com.fenlazo.locator.bizlogic.enrollmentstate;

import android.content.Context;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.stores.EnrollmentStateStore;
import com.fenlazo.locator.presentation.notification.DeviceDeactivatedPopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceTamperPopupNotification;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Hands out managers only through get; unlike FirstSeenServiceImpl_Factory it has no static create
 * helper, so the graph must construct it with all twelve providers.
 */
public final class EnrollmentStateManagerImpl_Factory implements Factory<EnrollmentStateManagerImpl> {
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<ControlsService> controlsServiceProvider;
    public final Provider<DeviceTamperPopupNotification> deviceTamperPopupNotificationProvider;
    public final Provider<DeviceDeactivatedPopupNotification> deviceDeactivatedPopupNotificationProvider;
    public final Provider<BannerStatusStore> bannerStatusStoreProvider;
    public final Provider<EnrollmentStateStore> enrollmentStateStoreProvider;
    public final Provider<FeedbackService> feedbackServiceProvider;
    public final Provider<OnboardingHelper> onboardingHelperProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<Context> contextProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory resolves no
     * dependency. A provider whose value is not ready yet is first touched when get runs.
     */
    public EnrollmentStateManagerImpl_Factory(Provider<SingleDeviceService> singleDeviceServiceProvider, Provider<FolderService> folderServiceProvider, Provider<ControlsService> controlsServiceProvider, Provider<DeviceTamperPopupNotification> deviceTamperPopupNotificationProvider, Provider<DeviceDeactivatedPopupNotification> deviceDeactivatedPopupNotificationProvider, Provider<BannerStatusStore> bannerStatusStoreProvider, Provider<EnrollmentStateStore> enrollmentStateStoreProvider, Provider<FeedbackService> feedbackServiceProvider, Provider<OnboardingHelper> onboardingHelperProvider, Provider<MeService> meServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<Context> contextProvider) {
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.controlsServiceProvider = controlsServiceProvider;
        this.deviceTamperPopupNotificationProvider = deviceTamperPopupNotificationProvider;
        this.deviceDeactivatedPopupNotificationProvider = deviceDeactivatedPopupNotificationProvider;
        this.bannerStatusStoreProvider = bannerStatusStoreProvider;
        this.enrollmentStateStoreProvider = enrollmentStateStoreProvider;
        this.feedbackServiceProvider = feedbackServiceProvider;
        this.onboardingHelperProvider = onboardingHelperProvider;
        this.meServiceProvider = meServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in constructor
     * order, once each per get. An exception from any of them ends the call, and no manager is
     * returned. Each manager also reads folders through whatever FolderService instance it is
     * given. For example, if the folder provider builds a new FolderServiceImpl on every call,
     * each manager sees that instance's own folder list, which starts empty until it is refreshed.
     */
    @Override
    public EnrollmentStateManagerImpl get() {
        return new EnrollmentStateManagerImpl(singleDeviceServiceProvider.get(), folderServiceProvider.get(), controlsServiceProvider.get(), deviceTamperPopupNotificationProvider.get(), deviceDeactivatedPopupNotificationProvider.get(), bannerStatusStoreProvider.get(), enrollmentStateStoreProvider.get(), feedbackServiceProvider.get(), onboardingHelperProvider.get(), meServiceProvider.get(), currentGroupAndUserServiceProvider.get(), contextProvider.get());
    }
}
