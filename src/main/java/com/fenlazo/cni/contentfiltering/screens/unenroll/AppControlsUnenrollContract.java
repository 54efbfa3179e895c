/*
 * Declares the two sides of the unenroll screen: the view shows a banner, more information, errors
 * and a confirmation and moves to the dashboard, while the presenter handles the reset and
 * more-info clicks.
 */
package com.fenlazo.cni.contentfiltering.screens.unenroll;

import com.fenlazo.ring.commons.base.ConductorContract;

public interface AppControlsUnenrollContract {
    interface View extends ConductorContract.View {
        void showConfirmDialog();

        void showError(Throwable e);

        void showBanner(String userId);

        void navigateToDashboard(String source, String userId, String name);

        void showMoreInfo(String userId, String name);
    }

    interface Presenter extends ConductorContract.Presenter<AppControlsUnenrollContract.View> {
        void onResetClicked();

        void onMoreInfoClicked();
    }
}
