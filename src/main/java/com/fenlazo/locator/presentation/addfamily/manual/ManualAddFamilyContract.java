/*
 * Defines the two sides of the manual add-family-member screen. The presenter receives a name and
 * adult flag to save, plus photo picker results. The view is what the presenter drives to show the
 * subtitle, the photo and errors, and to navigate to the next step.
 */
package com.fenlazo.locator.presentation.addfamily.manual;

import android.graphics.Bitmap;

import com.fenlazo.locator.presentation.photopicker.PhotoPickerContract;
import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract for manual add family member
 */
public interface ManualAddFamilyContract {

    interface Presenter extends ConductorContract.Presenter<View>, PhotoPickerContract.ResultListener {

        /**
         * adult is boxed; ManualAddFamilyView passes null when no adult/child option was chosen,
         * TRUE for ADULT and FALSE for any other option.
         */
        void saveMember(String memberName, Boolean adult);
    }

    interface View extends ConductorContract.View {

        /**
         * true selects the first-member subtitle and false selects the next-member subtitle.
         */
        void showSubtitle(boolean isFirstMemberAdded);

        void showProfileImage(Bitmap bm);

        void showNameError();

        void showFatalError();

        void showNetworkError();

        void navigateToPreScoutFinished(String initialUserId);

        void navigateAfterOnboarding(String firstGroupId);

        void navigateToAddDevices(String addedUserId);

        void navigateToOnboardAge(String userId, String userName);
    }

}
