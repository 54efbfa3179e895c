package com.pelvatix.familybase.parent.child.screentime.model

/**
 * One app-usage event of the child's device.
 */
class AppUsageStat
