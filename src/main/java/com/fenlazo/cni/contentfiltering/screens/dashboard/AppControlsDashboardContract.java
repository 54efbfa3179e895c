/*
 * Declares the three sides of the content-filter dashboard: the presenter pushes category data,
 * progress, errors and navigation to the View; the View reports menu and dialog results back
 * through the Presenter; and the card holders report taps through the listener. A removal runs
 * onRemoveFilterClicked, then showUnenrollDialog, then onUnenrollConfirmed or onUnenrollCancelled.
 * Dismissing the success message is reported by onUnenrollSuccessDismissed.
 */
package com.fenlazo.cni.contentfiltering.screens.dashboard;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.DashboardCategoryInfo;

/**
 * Content-filter dashboard contract: the presenter fills the category grid and drives the unenroll
 * dialogs; the screen forwards menu, dialog and card taps.
 */
public interface AppControlsDashboardContract {
    interface View extends ConductorContract.View {
        /**
         * The dashboard presenter passes the member id as both keys.
         */
        void setupDashboard(String bannerKey, String categoriesKey);

        void setAdapterData(DashboardContentFiltersData data);

        void showUnenrollDialog(String user);

        void showGenericError();

        void showErrorMessage(int errorResId);

        void showError(Throwable error);

        void showUnenrollSuccess();

        void showSetupSuccess(CharSequence newPairingUserTitle);

        void hideProgress();

        void showProgress();

        void navigateToUnenroll(String source, String id, String displayName);

        void navigateToPairInvited(String source, String id, String displayName);

        void navigateToAddWebsite(String source, String id);

        void navigateToSetup(String source, String id, String policyId);

        void navigateToCustomize(String source, String id, String displayName, String categoryId);

        void closeScreen();
    }

    /** Taps on the dashboard's cards: a category, or the footer's websites card. */
    interface DashboardContentFiltersListener {
        /**
         * Sent when the footer's counts text is tapped; the presenter's onSetupTapped answers with
         * the add-website screen.
         */
        void setupTapped();

        /**
         * Sent with the item of the tapped category card.
         */
        void onItemClicked(DashboardCategoryInfo categoryItem);
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onRemoveFilterClicked();

        void onSetupTapped();

        void onCategoryClicked(String categoryId);

        void onUnenrollConfirmed();

        void onUnenrollCancelled();

        void onUnenrollSuccessDismissed();

        void onSetupSuccessDismissed();
    }
}
