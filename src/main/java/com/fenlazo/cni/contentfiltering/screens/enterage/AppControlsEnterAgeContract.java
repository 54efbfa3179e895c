package com.fenlazo.cni.contentfiltering.screens.enterage;

import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract for enter Age screen
 *
 */
public interface AppControlsEnterAgeContract {

    /**
     * Presenter interface
     */
    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * Enter age
         * @param age the entered text
         */
        void enterAge(String age);

        /**
         * Submit age
         */
        void submitAge();
        /**
         * Skips entering an age; the presenter saves a fixed age in place of one the user typed.
         */
        void skipAge();
    }

    /**
     * View interface
     */
    interface View extends ConductorContract.View {

        /**
         * Set the child name on screen
         * @param childName the name shown in the title and label
         */
        void setChildName(String childName);
        void hideKeyboard();
        /**
         * Leaves for the age loading screen; the presenter calls this only after the age has been
         * saved.
         */
        void showAgeLoading(String source, String userId, String displayName);
    }
}
