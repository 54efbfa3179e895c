package com.fenlazo.screentime.common.data

import android.content.Context
import javax.inject.Inject

/**
 * Resolves the packages the screen-time data names on this device. None of its callers calls a member yet.
 */
class ScreenTimePackageResolver @Inject constructor(
        val context: Context)
