/*
 * Defines the contract between the edit member screen and its presenter. The presenter receives
 * user actions such as validating and saving a name, cancelling and choosing a photo, and calls
 * back into the view to show the user and image, show errors or close. The listener gives another
 * party a way to learn of a new name.
 */
package com.fenlazo.locator.presentation.settings.managefamily.edit;

import android.graphics.Bitmap;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.User;

public interface EditFamilyMemberContract {

    public interface EditFamilyMemberListener {
        void onNameUpdated(String name);
    }

    public interface Presenter extends ConductorContract.Presenter<View> {
        boolean isValidName(String name);

        void onCancel();

        void onPhotoSelected(Bitmap bitmap);

        /**
         * The view passes trimmed text and its nameNotEmpty flag, which records whether the user
         * already had a name when shown.
         */
        void saveName(String name, Boolean hasName);
    }

    public interface View extends ConductorContract.View {
        void closeView();

        void navigateBack();

        void showError(Throwable error);

        void showNameExistsError();

        void showNameTooShortError();

        void showProfileImage(Bitmap bitmap);

        void showUser(User user, boolean isCurrentUser, boolean isAdmin);

        void showUserName(String name);
    }
}
