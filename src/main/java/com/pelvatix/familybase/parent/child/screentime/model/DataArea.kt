/*
 * Holds a list of AppUsageStat entries, which is empty unless one is supplied.
 */
package com.pelvatix.familybase.parent.child.screentime.model

data class DataArea(var appEventsData: List<AppUsageStat> = emptyList())
