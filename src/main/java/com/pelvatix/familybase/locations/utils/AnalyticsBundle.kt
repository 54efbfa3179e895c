package com.pelvatix.familybase.locations.utils

import android.os.Bundle

/** The attributes of the location screens' analytics events. */
object AnalyticsBundle {
    /** One attribute: [key] with [value]. */
    fun create(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }
}
