package com.fenlazo.cni.contentfiltering.screens.selectage;

import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract for the select-age screen: the parent picks the child's age from a list instead of
 * typing it.
 */
public interface AppControlsSelectAgeContract {

    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * Saves the picked age and goes on to the age loading screen.
         * @param age the picked age
         */
        void selectAge(int age);
    }

    interface View extends ConductorContract.View {

        void setChildName(String childName);

        /**
         * Leaves for the age loading screen once the age has been saved.
         */
        void showAgeLoading(String source, String userId, String displayName);
    }
}
