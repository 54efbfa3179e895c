package com.fenlazo.locator.bizlogic.user;

import android.graphics.Bitmap;

import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Uploads a member's profile picture.
 */
public interface UserImageService {

    Completable uploadProfileImage(User user, Bitmap image);

    Completable updateUserImage(User user, Bitmap image);

    /** Stores the picture; answers the url that a user's image can be set to. */
    Single<String> uploadImage(Bitmap image);
}
