package com.pelvatix.familybase.locations.utils

import android.os.Build

/**
 * State that the location screens and services share while the app runs.
 */
object LocationState {
    /** Device model sent with the location requests. */
    val model: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** Page size of the scheduled location alert requests. */
    var pageSize: Int = 20

    /** Event filter and time range of the child's history request. */
    var historyFilter: String = "location"
    var historyRange: String = "7d"

    /** Last detected activity ("walking, 90") or why activity recognition does not run. */
    var activityStatus: String = ""

    /** True while the device moves, so its location is streamed live. */
    var liveLocationStatus: Boolean = false
}
