package com.fenlazo.locator.bizlogic.icon.profile

import android.graphics.Bitmap
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Observable

/**
 * Loads family members' profile pictures.
 */
interface ProfileImageGetter {
    fun forUser(user: User): Request

    /** Drops the cached picture of the user, so the next request loads it again. */
    fun invalidateProfileImage(userId: String)

    /** One picture request, built up step by step. */
    interface Request {
        fun withSize(size: Int): Request

        fun getProfileImage(): Observable<Bitmap>
    }
}
