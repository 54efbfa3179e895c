package com.fenlazo.ring.common.locator.util

import android.content.Context
import android.content.res.Configuration

/**
 * Questions about the device's screen.
 */
object DisplayUtil {
    /** True on a large or extra-large screen (a tablet). */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
