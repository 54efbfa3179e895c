package com.fenlazo.locator.bizlogic.location.impl

import javax.inject.Inject

/**
 * Implements RecentlySentLocationCache; it needs nothing from Dagger and no caller calls a member yet.
 */
class RecentlySentLocationCacheImpl @Inject constructor() : RecentlySentLocationCache
