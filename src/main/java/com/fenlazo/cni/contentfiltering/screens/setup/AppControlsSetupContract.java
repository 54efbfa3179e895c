package com.fenlazo.cni.contentfiltering.screens.setup;

import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Content filtering onboarding, marketing screen
 */
public interface AppControlsSetupContract {

    /**
     * The presenter decides all text. The view only places it, and it may ignore calls that do not
     * fit its current layout.
     */
    interface View extends ConductorContract.View {

        /**
         * Set text header and body text
         * @param header
         * @param bodyText
         */
        void setHeader(String header, String bodyText);

        /**
         * Set toolbar title and subtitle
         * @param title
         * @param username
         */
        void setToolbarTitles(String title, String username);

        /**
         * Start onboarding flow
         * @param source
         * @param userId
         * @param displayName
         */
        void navigateToOnboardAge(String source, String userId, String displayName);

        /**
         * Set button text
         * @param text
         */
        void setButtonText(String text);
    }

    /**
     * onGetStartedClicked logs the click before navigating.
     */
    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * Presenter method to call when get started clicked
         */
        void onGetStartedClicked();
    }
}
