package com.fenlazo.locator.bizlogic.localytics

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService
import com.fenlazo.locator.bizlogic.user.CanAddUserService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import dagger.Lazy
import javax.inject.Inject

/**
 * The Localytics jobs' creator: the profile updater; every other tag is left to the other creators.
 */
class LocalyticsJobCreator @Inject constructor(
        val currentGroupAndUserService: Lazy<CurrentGroupAndUserService>,
        val enrollmentStateManager: Lazy<EnrollmentStateManager>,
        val premiumService: Lazy<PremiumService>,
        val scheduleCheckService: Lazy<ScheduleCheckService>,
        val placeService: Lazy<PlaceService>,
        val usageControlsContactsService: Lazy<UsageControlsContactsService>,
        val canAddUserService: Lazy<CanAddUserService>,
        val filterSortUserService: Lazy<FilterSortUserService>,
        val userFinderService: Lazy<UserFinderService>) : JobCreator {

    override fun create(tag: String): Job? =
            if (tag == LocalyticsProfileUpdaterJob.TAG) LocalyticsProfileUpdaterJob(premiumService.get(), placeService.get()) else null
}
