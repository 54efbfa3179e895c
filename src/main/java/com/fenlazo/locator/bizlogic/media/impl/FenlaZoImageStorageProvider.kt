/*
 * Compresses a Bitmap to JPEG bytes and posts them to the gateway's images endpoint along with the
 * access token, a correlation id and a user agent. The url entry of the reply becomes the result.
 */
package com.fenlazo.locator.bizlogic.media.impl

import android.graphics.Bitmap
import com.fenlazo.locator.bizlogic.media.ImageStorageProvider
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.ImagesApi
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Retrofit

/**
 * Uploads pictures to the gateway's image storage.
 */
class FenlaZoImageStorageProvider @Inject constructor(
        val accessTokenValidator: AccessTokenValidator,
        val overviewDataManager: OverviewDataManager,
        val retrofit: Retrofit) : ImageStorageProvider {

    /**
     * Nothing is compressed or sent until the token Single succeeds. If the token lookup fails,
     * the returned Single fails with that same error. The 90 is the quality on the 0 to 100 JPEG
     * scale.
     */
    override fun uploadImage(image: Bitmap): Single<String> =
            accessTokenValidator.getAccessTokenOrError().flatMap { token ->
                val bytes = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                // A Retrofit proxy is created on every upload. If the reply has no url, the next
                // map step throws, and RxJava delivers that as an error of the returned Single
                // instead of a crash.
                retrofit.create(ImagesApi::class.java).uploadImage(token, RequestBody.create(MediaType.parse("image/jpeg"), bytes),
                        CorrelationId.get(), UserAgent.get())
            }.map { answer -> answer["url"] ?: throw IllegalStateException("the image storage answered no url") }
}
