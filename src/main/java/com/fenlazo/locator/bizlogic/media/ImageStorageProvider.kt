package com.fenlazo.locator.bizlogic.media

import android.graphics.Bitmap
import io.reactivex.Single

/**
 * Keeps pictures (a new member's photo) in the gateway's image storage.
 */
interface ImageStorageProvider {
    /** Uploads the picture as a JPEG; answers the url it is kept under. */
    fun uploadImage(image: Bitmap): Single<String>
}
