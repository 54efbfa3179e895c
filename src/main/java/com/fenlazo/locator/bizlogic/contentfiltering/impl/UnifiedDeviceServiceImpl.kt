package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService
import com.fenlazo.locator.dagger.ResourceProvider
import javax.inject.Inject

/**
 * One view over a member's devices; no caller asks it anything yet.
 */
class UnifiedDeviceServiceImpl @Inject constructor(
        private val resourceProvider: ResourceProvider,
        private val singleDeviceService: SingleDeviceService
) : UnifiedDeviceService
