/*
 * Defines the two-way contract for the category customize screen. View lists what the presenter
 * can tell the screen to draw or navigate to, and Presenter lists the user actions the screen
 * forwards back.
 */
package com.fenlazo.cni.contentfiltering.screens.customize;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.navigator.Action;

import org.json.JSONObject;

public interface AppControlsCustomizeContract {

    /**
     * Implemented by AppControlsCustomizePresenter, which is attached to a View through
     * ConductorContract.Presenter.
     */
    public interface Presenter extends ConductorContract.Presenter<View> {
        void onBackToDashboard();

        void onMoreInfoClicked();

        void onSaveClicked();

        /**
         * blockAll becomes the on or off blockAllToggle value in the survey extras.
         */
        void onSurveyLinkClicked(boolean blockAll, String sourcePage);

        void saveRestrictions();

        void setCategoryEnabled(boolean enabled);

        void setRestrictionEnabled(boolean enabled, Restriction restriction);

        void toggleMoreInfo(Restriction restriction);
    }

    /**
     * isNetworkAvailable is the only query here; the presenter reads it before any save, and every
     * other method is a command that returns nothing.
     */
    public interface View extends ConductorContract.View {
        void hideProgress();

        boolean isNetworkAvailable();

        void navigate(Action<?> action);

        void navigateTo(Action<?> action, Class<? extends Action<?>> actionClass);

        void navigateToCustomize(String flow, String categoryId, String sourcePage, String nextCategoryId);

        void navigateToDevices();

        void navigateToFolder(String folderId);

        void navigateToFolderPicker();

        void openSurvey(String url, JSONObject extras);

        void setProgressVisible(boolean visible);

        void showCategory(String sourcePage);

        void showCategoryDetails(String categoryId);

        void showError(Throwable error);

        void showGenericError();

        void showMoreInfo(String description, boolean isEnrolled);

        void showOnboarding();

        void showRestrictions(CategoryRestrictions restrictions);

        void showRestrictionsWithTitle(CategoryRestrictions restrictions, String title);
    }
}
