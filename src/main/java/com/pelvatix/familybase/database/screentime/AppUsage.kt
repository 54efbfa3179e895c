/*
 * Describes one app usage record: app name, package, and start and end timestamps, all nullable
 * and defaulting to null.
 */
package com.pelvatix.familybase.database.screentime

data class AppUsage(

    val id : Int?                  = null,
    var appName                    : String?   = null,
    var appPackageName             : String?   = null,
    var appStartTimestamp          : Long?     = null,
    var appEndTimestamp            : Long?     = null,
)
