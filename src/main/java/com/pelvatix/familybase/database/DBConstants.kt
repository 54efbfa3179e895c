/*
 * Holds shared database constants, such as the screen-time table name.
 */
package com.pelvatix.familybase.database

object DBConstants {

    // Table Names
    const val SCREEN_TIME_TABLE       = "screen_time_table"

}
