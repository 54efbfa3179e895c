package com.pelvatix.familybase.parent.screentime.utils

import android.graphics.BitmapFactory
import android.widget.ImageView

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads the app icons of the screen-time lists from the gateway, which wants the id token: the
 * fallback image shows until the icon has arrived.
 */
object IconLoader {

    class IconUrl(val url: String, val headers: Map<String, String>)

    private val executor = Executors.newFixedThreadPool(2)

    fun buildUrl(url: String, idToken: String) = IconUrl(url, mapOf("Authorization" to idToken))

    fun load(icon: IconUrl, view: ImageView, fallback: Int) {
        view.setImageResource(fallback)
        view.tag = icon.url
        executor.execute {
            val bitmap = try {
                val connection = URL(icon.url).openConnection() as HttpURLConnection
                icon.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            // The view may have been bound to another app meanwhile.
            if (bitmap != null) view.post { if (view.tag == icon.url) view.setImageBitmap(bitmap) }
        }
    }
}
