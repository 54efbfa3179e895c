/*
 * Lets the edit-member screen read and save one group member, identified by the injected userId.
 * It checks admin status, loads the current group's admin info, and loads the user and their
 * profile picture. It also saves the name, the mdn or a new picture. updateUser builds one save
 * Completable, and unless the trimmed name is empty it runs that save only after a
 * case-insensitive check against the other current group members' names. A clash fails with
 * DuplicateNameException and the save is never subscribed.
 */
package com.fenlazo.locator.presentation.settings.managefamily.edit;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.data.exceptions.DuplicateNameException;
import com.fenlazo.locator.data.exceptions.NameTooShortException;
import com.fenlazo.locator.events.FamilyMembersUpdatedEvent;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.AdminInfo;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class EditUserInteractor {

    public final UserFinderService userFinderService;
    public final EditUserService editUserService;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final ProfileImageGetter profileImageGetter;
    public final UserImageService userImageService;
    public final AdminService adminService;
    public final String userId;
    public Disposable profileImageDisposable;

    @Inject
    public EditUserInteractor(UserFinderService userFinderService,
                              CurrentGroupAndUserService currentGroupAndUserService,
                              ProfileImageGetter profileImageGetter,
                              EditUserService editUserService,
                              AdminService adminService,
                              UserImageService userImageService,
                              String userId) {
        this.userFinderService = userFinderService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.profileImageGetter = profileImageGetter;
        this.editUserService = editUserService;
        this.userImageService = userImageService;
        this.userId = userId;
        this.adminService = adminService;
    }

    public Single<Boolean> isAdmin() {
        return adminService.isAdmin(userId);
    }

    /**
     * Maps the current group to its admin info; because flatMapMaybe is used, an empty admin
     * result emits nothing rather than an error.
     */
    public Observable<AdminInfo> getAdminInfo() {
        return currentGroupAndUserService
                .getCurrentGroup()
                .toObservable()
                .flatMapMaybe(group -> adminService.getAdminInfo(group.getId()));
    }

    public Observable<User> getUser() {
        return userFinderService.getUser(userId).toObservable();
    }

    /**
     * Passes a null mdn, which TextUtils.isEmpty treats as empty, so the number is left alone and
     * updateName is chosen below.
     */
    public Completable updateUser(User user, String name, Boolean nameTooShort, Bitmap image) {
        return updateUser(user, name, null, nameTooShort, image);
    }

    public Completable updateUser(User user, String name, String mdn, Boolean nameTooShort, Bitmap image) {
        // Trim the name and cap it at the configured maximum length
        String trimmedName = name.trim();
        // Example: with a cap of 4, "  Alexandra " trims to "Alexandra" (9 chars) and min(9, 4)
        // keeps "Alex"; a name shorter than the cap is kept whole.
        String truncatedName = trimmedName.substring(0, StrictMath.min(trimmedName.length(), ClientFlags.get().maxUserNameLength));

        // Tests the trimmed name, so a name of only spaces is treated as empty and not set.
        if (!TextUtils.isEmpty(trimmedName)) {
            user.setName(truncatedName);
        }

        if (!TextUtils.isEmpty(mdn)) {
            user.setMdn(mdn);
        }
        // With no image, the name update goes alone or together with a non-empty mdn; with an
        // image, only the picture upload is returned, and the new name and mdn are only set on the
        // in-memory user.
        Completable observable;
        if (image == null) {
            if (TextUtils.isEmpty(mdn)) {
                observable = editUserService.updateName(user, truncatedName);
            } else {
                observable = editUserService.updateNameAndMdn(user, truncatedName, mdn);
            }
        } else {
            // The cached picture for this user is invalidated before FamilyMembersUpdatedEvent is
            // posted, so the cache is already cleared when listeners receive the event.
            observable = userImageService.uploadProfileImage(user, image)
                    .doOnComplete(() -> profileImageGetter.invalidateProfileImage(user.getId()))
                    .doOnComplete(() -> EventBus.getDefault().post(new FamilyMembersUpdatedEvent()));
        }

        // An empty name skips the duplicate check: it fails with NameTooShortException when the
        // caller flags the name as too short, and otherwise returns the save as built.
        if (TextUtils.isEmpty(trimmedName)) {
            if (nameTooShort) {
                return Completable.error(new NameTooShortException());
            }
            return observable;
        }

        final Completable finalObservable = observable;

        // The check uses the truncated name, the same value that is saved, so names that differ
        // only past the length cap still count as duplicates.
        return currentGroupAndUserService
                .getCurrentGroup()
                .flatMapSingle(userFinderService::findGroupMembers)
                .map(users -> isDuplicateName(user, truncatedName, users))
                .flatMapCompletable(isDuplicate -> {
                    if (isDuplicate) {
                        return Completable.error(new DuplicateNameException());
                    }
                    return finalObservable;
                });
    }

    /**
     * Skips the edited user's own entry by id, so keeping an unchanged name is not a clash; "alex"
     * matches "Alex", and an empty list gives false.
     */
    public Boolean isDuplicateName(User user, String name, List<User> groupUsers) throws Exception {
        String userId = user.getId();
        for (User otherUser : groupUsers) {
            if (otherUser.getId().equals(userId)) {
                continue;
            }
            if (name.toLowerCase().equals(otherUser.getDisplayName().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Disposes a still-active stored subscription first, then returns the image stream at the
     * requested size.
     */
    public Observable<Bitmap> loadProfileImage(User user, int size) {
        if (profileImageDisposable != null && !profileImageDisposable.isDisposed()) {
            profileImageDisposable.dispose();
            profileImageDisposable = null;
        }
        return profileImageGetter.forUser(user).withSize(size).getProfileImage();
    }
}
