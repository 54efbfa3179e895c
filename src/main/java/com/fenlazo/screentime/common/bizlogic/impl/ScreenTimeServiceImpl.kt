package com.fenlazo.screentime.common.bizlogic.impl

import android.content.Context
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.screentime.common.data.manager.ScreenTimeDataManager
import javax.inject.Inject

/**
 * The screen-time service of the signed-in user. None of its callers calls a member yet.
 */
class ScreenTimeServiceImpl @Inject constructor(
        val meService: MeService,
        val screenTimeDataManager: ScreenTimeDataManager,
        val context: Context)
