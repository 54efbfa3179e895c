package com.fenlazo.locator.bizlogic.sharedpreference

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService
import javax.inject.Inject

/**
 * Implements WebAppDialogService over what Dagger hands it; no caller calls a member yet.
 */
class WebAppDialogServiceImpl @Inject constructor(
        val currentGroupAndUserService: CurrentGroupAndUserService) : WebAppDialogService
