package com.fenlazo.locator.bizlogic

import android.content.Context
import com.fenlazo.locator.data.manager.MeDataManager
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import io.reactivex.Completable
import javax.inject.Inject

/**
 * The app version this device reports. The gateway learns it with each sign-in (the sign-in sends
 * [appVersion]); no event carries it on its own, so publishing has nothing further to send.
 */
class AppVersionPublisherServiceImpl @Inject constructor(
        private val appVersionName: String,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val meDataManager: MeDataManager,
        private val overviewDataManager: OverviewDataManager,
        private val eventPublisher: EventPublisher,
        private val context: Context
) : AppVersionPublisherService {

    override val appVersion: String
        get() = appVersionName

    override fun publishAppVersion(): Completable = Completable.complete()
}
