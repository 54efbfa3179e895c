package com.fenlazo.locator.bizlogic.logout.impl

import com.fenlazo.locator.bizlogic.logout.PendingLogoutService
import javax.inject.Inject

/**
 * Implements PendingLogoutService; it needs nothing from Dagger and no caller calls a member yet.
 */
class PendingLogoutServiceImpl @Inject constructor() : PendingLogoutService
