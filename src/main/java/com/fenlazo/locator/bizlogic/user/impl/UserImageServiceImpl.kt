/*
 * Gets an access token, compresses the bitmap to JPEG in memory, and sends it through the users
 * API with a fresh correlation id and user agent. The plain image upload goes to the image storage
 * provider instead.
 */
package com.fenlazo.locator.bizlogic.user.impl

import android.graphics.Bitmap
import com.fenlazo.locator.bizlogic.media.ImageStorageProvider
import com.fenlazo.locator.bizlogic.user.UserImageService
import com.fenlazo.locator.data.manager.UserDataManager
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.UsersApi
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * Uploads a member's profile picture to the gateway as a JPEG.
 */
class UserImageServiceImpl @Inject constructor(
        val usersApi: UsersApi,
        val userDataManager: UserDataManager,
        val accessTokenValidator: AccessTokenValidator,
        val imageStorageProvider: ImageStorageProvider) : UserImageService {

    override fun uploadProfileImage(user: User, image: Bitmap): Completable =
            accessTokenValidator.getAccessTokenOrError().flatMapCompletable { token ->
                val bytes = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                usersApi.uploadProfileImage(token, user.id, RequestBody.create(MediaType.parse("image/jpeg"), bytes),
                        CorrelationId.get(), UserAgent.get())
            }

    override fun updateUserImage(user: User, image: Bitmap): Completable = uploadProfileImage(user, image)

    /**
     * Goes straight to the storage provider, with no token step.
     */
    override fun uploadImage(image: Bitmap): Single<String> = imageStorageProvider.uploadImage(image)
}
