package com.fenlazo.locator.bizlogic.billing

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.data.manager.MobileBillingDataManager
import javax.inject.Inject

/**
 * Carrier (mobile) billing. The app graph builds it but nothing calls it yet, so it only holds
 * what it is given.
 */
class MobileBillingServiceImpl @Inject constructor(
        private val mobileBillingDataManager: MobileBillingDataManager,
        private val resourceProvider: ResourceProvider,
        private val currentGroupAndUserService: CurrentGroupAndUserService
)
