package com.fenlazo.locator.presentation.settings.notifications.child.detail;

import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfo;
import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract related to ChildNotificationDetailSettingsView
 */
public class ChildNotificationDetailSettingsContract {
    /**
     * ChildNotificationDetailSettingsView interface
     */
    public interface View extends ConductorContract.View {
        /**
         * shows a load error
         */
        void showLoadError();

        /**
         * shows a dialog telling that notifications are not turned on
         */
        void showNotOnDialog();

        /**
         * Displays the notification settings
         */
        public void showSettings(NotificationSettingInfo info);

        /**
         * shows a no connection error
         */
        void showNoConnection();

        /**
         * shows a update error
         */
        void showUpdateError();
    }

    /**
     * ChildNotificationDetailSettingsPresenter interface
     */
    public interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * Update the setting for the given type
         */
        void updateSetting(NotificationSettingInfo data, boolean email);
    }
}
