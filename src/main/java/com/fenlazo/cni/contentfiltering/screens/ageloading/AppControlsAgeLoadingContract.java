package com.fenlazo.cni.contentfiltering.screens.ageloading;

import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract for the screen shown while the filters for the member's age are loaded.
 */
public interface AppControlsAgeLoadingContract {

    interface View extends ConductorContract.View {
        void showAgeLabel(Integer age, String firstName);

        void showBlockView(String source, String userId, String displayName, String categoryId);

        void showOnboardSetupReset(String source, String userId, String displayName);

        void showError(Throwable throwable);
    }

    interface Presenter extends ConductorContract.Presenter<View> {
    }
}
