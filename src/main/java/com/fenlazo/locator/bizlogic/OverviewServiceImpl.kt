package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.role.SyncRoleDataService
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.commons.entities.Overview
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Loads the overview through the data manager; a full sync also brings the role's data (time
 * restrictions, subscription, pairing) up to date.
 */
class OverviewServiceImpl @Inject constructor(
        private val overviewDataManager: OverviewDataManager,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val syncRoleDataService: SyncRoleDataService,
        private val analyticsEventsTracker: AnalyticsEventsTracker
) : OverviewService {

    /** The data manager keeps the overview for the process; a first read loads it. */
    override fun loadOverviewFromDisk(): Completable = overviewDataManager.allData.ignoreElement()

    override fun loadOverviewFromNetwork(): Single<Overview> =
            overviewDataManager.refresh().andThen(overviewDataManager.allData)

    override fun syncAllData(): Completable =
            overviewDataManager.refresh().andThen(syncRoleDataService.syncParentData())
}
