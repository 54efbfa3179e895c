package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.data.manager.PickMeUpDataManager
import javax.inject.Inject

/**
 * Pick-me-up requests; no caller asks it anything yet, so it only holds what the app graph
 * gives it.
 */
class PickMeUpServiceImpl @Inject constructor(
        private val meService: MeService,
        private val pickMeUpDataManager: PickMeUpDataManager,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val userFinderService: UserFinderService,
        private val filterSortUserService: FilterSortUserService
) : PickMeUpService
