/*
 * Declares the two sides of the per-child notification settings screen: the presenter sends a
 * settings view model and error, offline or notifications-off prompts to the view, and the view
 * reports each edited setting back through changeSetting.
 */
package com.fenlazo.locator.presentation.settings.notifications.child;

import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfo;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingViewModel;
import com.fenlazo.ring.commons.base.ConductorContract;

public class ChildNotificationSettingsContract {

    public interface View extends ConductorContract.View {
        void showSettings(NotificationSettingViewModel notificationSettings);

        void showNotificationsOffDialog();

        void showUpdateError();
        void showNoConnectivity();

        void showLoadError();
    }

    public interface Presenter extends ConductorContract.Presenter<View> {
        /**
         * When isPushToggle is true, the presenter skips the notifications-off prompt for this
         * change.
         */
        void changeSetting(final NotificationSettingTypeEnum notificationSettingTypeEnum, final NotificationSettingInfo notificationSettingInfo, final boolean isPushToggle);
    }
}
