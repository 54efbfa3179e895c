package com.pelvatix.familybase.locations.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Time stamps as the location screens' analytics events carry them. */
object DateFormatUtils {
    fun formatTimestamp(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))
}
