package com.fenlazo.locator.bizlogic.icon.profile

import android.content.Context
import android.graphics.Bitmap
import com.fenlazo.locator.bizlogic.user.UserImageService
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Gives each member's profile picture at the size asked for: the generated icon in the member's
 * colour. Pictures are kept per member and size until [invalidateProfileImage] drops the member's.
 */
class ProfileImageGetterImpl @Inject constructor(
        private val context: Context,
        private val userImageService: UserImageService,
        private val profileIconGenerator: ProfileIconGenerator,
        private val profileBackgroundFactory: ProfileBackgroundFactory
) : ProfileImageGetter {

    private val cache = ConcurrentHashMap<String, Bitmap>()

    override fun forUser(user: User): ProfileImageGetter.Request = UserRequest(user, DEFAULT_SIZE)

    override fun invalidateProfileImage(userId: String) {
        cache.keys.removeAll { it.startsWith("$userId/") }
    }

    private inner class UserRequest(private val user: User, private val size: Int) : ProfileImageGetter.Request {

        override fun withSize(size: Int): ProfileImageGetter.Request = UserRequest(user, size)

        override fun getProfileImage(): Observable<Bitmap> = Observable.fromCallable {
            cache.getOrPut("${user.id}/$size") {
                profileIconGenerator.generateProfileIcon(
                        profileBackgroundFactory.getBackgroundColor(user.id), size, 0, false, !user.isActive)
            }
        }
    }

    companion object {
        private const val DEFAULT_SIZE = 96
    }
}
