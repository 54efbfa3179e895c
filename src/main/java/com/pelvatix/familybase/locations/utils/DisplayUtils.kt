package com.pelvatix.familybase.locations.utils

import android.content.Context
import android.util.DisplayMetrics

/** The screen's size and density, as the bottom sheets of the map screens size themselves. */
object DisplayUtils {
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
