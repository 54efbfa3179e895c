package com.fenlazo.locator.bizlogic.applist

/**
 * Uploads the list of apps on a member's device. The tree calls no member of it.
 */
interface AppListService
