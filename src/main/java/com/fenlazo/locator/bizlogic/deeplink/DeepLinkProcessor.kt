package com.fenlazo.locator.bizlogic.deeplink

import com.fenlazo.locator.analytics.DeepLinkEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import javax.inject.Inject

/**
 * Resolves an opened deep link against the family (its member, their devices and the plan).
 * Nothing hands it a link yet, so it only holds what the app graph gives it.
 */
class DeepLinkProcessor @Inject constructor(
        private val userFinderService: UserFinderService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val premiumService: PremiumService,
        private val folderService: FolderService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val filterSortUserService: FilterSortUserService,
        private val deepLinkEvents: DeepLinkEvents
)
