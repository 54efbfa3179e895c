package com.fenlazo.ring.commons.cni.glide

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.model.GlideUrl

/**
 * Builds the Glide models of the content-filter icons: the icon URL in the app's icon theme.
 */
object GlideUrlLoader {

    /**
     * The model for the icon at [url]; a [theme] asks the server for that variant of the icon. The
     * [transformation] is applied by the request's options, so it does not change the model.
     */
    @JvmStatic
    fun createModel(url: String, transformation: Transformation<Bitmap>, theme: String?): Key =
            GlideUrl(if (theme.isNullOrEmpty()) url else Uri.parse(url).buildUpon().appendQueryParameter("theme", theme).build().toString())
}
