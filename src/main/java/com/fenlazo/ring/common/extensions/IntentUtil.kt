package com.fenlazo.ring.common.extensions

import android.content.Intent
import android.net.Uri

/**
 * Intents that call or dial a phone number.
 */
object IntentUtil {
    /** Calls the number at once (needs the CALL_PHONE permission). */
    @JvmStatic
    fun createCallIntent(number: String?): Intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number.orEmpty())))

    /** Opens the dialer with the number filled in. */
    @JvmStatic
    fun createDialIntent(number: String?): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number.orEmpty())))
}
