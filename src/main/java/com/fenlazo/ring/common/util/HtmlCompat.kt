package com.fenlazo.ring.common.util

import android.text.Spanned

/**
 * Turns the app's HTML-styled strings into styled text.
 */
object HtmlCompat {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = androidx.core.text.HtmlCompat.fromHtml(html.orEmpty(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun from(html: String): Spanned = fromHtml(html)
}
