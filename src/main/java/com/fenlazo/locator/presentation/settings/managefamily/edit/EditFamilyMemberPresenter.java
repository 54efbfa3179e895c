/*
 * Drives the screen that edits a family member's name and photo. onViewShowing loads the first
 * user the interactor emits, asks whether that user is the signed-in one and whether the signed-in
 * one is an admin, and shows all three. The stored photo is fetched only while no photo has been
 * picked here. onPhotoSelected keeps the picked bitmap in image, and saveName sends the name and
 * that bitmap to the interactor and maps its errors to messages; it does nothing until the user
 * has loaded.
 */
package com.fenlazo.locator.presentation.settings.managefamily.edit;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.exceptions.DuplicateNameException;
import com.fenlazo.locator.data.exceptions.NameTooShortException;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.User;

/**
 * Loads the member being edited, keeps a newly picked photo and saves the name (and photo) through
 * the interactor, which refuses a name another member already has.
 */
public class EditFamilyMemberPresenter extends BasePresenter<EditFamilyMemberContract.View> implements EditFamilyMemberContract.Presenter {
    public final String userId;
    public final EditUserInteractor interactor;
    public final ResourceProvider resourceProvider;
    public final SettingsEvents settingsEvents;
    /**
     * Set when the load finishes and null until then, which saveName treats as not ready.
     */
    public User user;
    /**
     * The photo picked on this screen; null while none is, and updateUser then receives null.
     */
    public Bitmap image;

    public EditFamilyMemberPresenter(String userId, EditUserInteractor interactor, ResourceProvider resourceProvider, SettingsEvents settingsEvents) {
        this.userId = userId;
        this.interactor = interactor;
        this.resourceProvider = resourceProvider;
        this.settingsEvents = settingsEvents;
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();
        addDisposable(interactor.getUser().firstElement()
                .flatMapSingle(loaded -> interactor.currentGroupAndUserService.isCurrentUser(loaded.getId())
                        .zipWith(interactor.isAdmin(), (current, admin) -> {
                            // Stored here, on the background thread, so it is in place before the
                            // UI callback reads it.
                            this.user = loaded;
                            // flags[0] tells whether the loaded user is the signed-in one,
                            // flags[1] whether the signed-in one is an admin.
                            return new boolean[]{current, admin};
                        }))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(flags -> {
                    getView().showUser(user, flags[0], flags[1]);
                    // A photo picked before the load finishes stays on screen instead of being
                    // replaced by the stored one.
                    if (image == null) {
                        loadProfileImage();
                    }
                }, error -> getView().showError(error)));
    }

    private void loadProfileImage() {
        addDisposable(interactor.loadProfileImage(user, resourceProvider.getDimenAsPixel(R.dimen.profile_photo_size))
                .observeOn(Rx2Schedulers.ui())
                .subscribe(bitmap -> {
                    // Checked again because a photo may be picked while the stored one is loading,
                    // and the picked one wins. A failed load is only logged, and the screen keeps
                    // what it shows.
                    if (image == null) {
                        getView().showProfileImage(bitmap);
                    }
                }, error -> Log.e(error, "Failed to load the profile image")));
    }

    @Override
    public boolean isValidName(String name) {
        // Empty and all-blank names fail: "  " trims to "", while " Ann " passes.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim());
    }

    @Override
    public void onCancel() {
        getView().navigateBack();
    }

    @Override
    public void onPhotoSelected(Bitmap bitmap) {
        this.image = bitmap;
        getView().showProfileImage(bitmap);
    }

    @Override
    public void saveName(String name, Boolean hasName) {
        if (user == null) {
            return;
        }
        // The third argument is the negation of hasName. DuplicateNameException and
        // NameTooShortException each get their own message, and any other error gets the generic
        // one; the screen stays open in every error case.
        addDisposable(interactor.updateUser(user, name, !hasName, image)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(() -> {
                    settingsEvents.trackNamedEvent("settings_personEditSaved");
                    getView().showUserName(user.getDisplayName());
                    getView().closeView();
                }, error -> {
                    if (error instanceof DuplicateNameException) {
                        getView().showNameExistsError();
                    } else if (error instanceof NameTooShortException) {
                        getView().showNameTooShortError();
                    } else {
                        getView().showError(error);
                    }
                }));
    }
}
