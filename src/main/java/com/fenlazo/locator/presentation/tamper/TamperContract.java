/*
 * Defines the two sides of the tamper screen. The View shows dialogs, device names, errors and the
 * tablet message. The Presenter receives user actions, lifecycle calls and connection changes.
 */
package com.fenlazo.locator.presentation.tamper;

import com.fenlazo.ring.commons.base.ConductorContract;

public interface TamperContract {

    public interface View extends ConductorContract.View {

        void showTabletMessage(boolean isTablet);

        void showDeviceInfo(String deviceName, String deviceStringName);

        void showFixDialog();

        void showAlternateDialog();

        void openHelp();

        void closeScreen();

        void showConnectionError();

        /**
         * Called with the same name pair as showDeviceInfo. The presenter uses it when the first
         * name is empty or whitespace.
         */
        void showLoadFailure(String deviceName, String deviceStringName);
    }

    public interface Presenter extends ConductorContract.Presenter<View> {

        void onActionClicked();

        void onLearnMoreClicked();

        void onRetryRequested();

        void onCloseRequested();

        void onResume();

        void onDeviceDetached();

        /**
         * When blocked is false, the presenter also tracks a "reconnect" source before reloading
         * device names.
         */
        void onConnectionChanged(boolean blocked);
    }
}
