package com.fenlazo.locator.bizlogic.localytics

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.ring.common.logging.Log
import com.localytics.android.Localytics

/**
 * Keeps the family's Localytics profile up to date after each overview change: whether the family
 * is premium and how many places it has, which its in-app campaigns target.
 */
class LocalyticsProfileUpdaterJob(private val premiumService: PremiumService,
                                  private val placeService: PlaceService) : Job() {

    override fun onRunJob(params: Params): Result = try {
        Localytics.setProfileAttribute("premium", premiumService.isPremium().blockingGet())
        Localytics.setProfileAttribute("places", placeService.getCurrentGroupPlaces(false).blockingFirst().size.toLong())
        Result.SUCCESS
    } catch (e: RuntimeException) {
        Log.w(e, "Updating the Localytics profile failed")
        Result.RESCHEDULE
    }

    companion object {
        const val TAG = "LocalyticsProfileUpdaterJob"

        @JvmStatic
        fun schedule() {
            JobRequest.Builder(TAG)
                    .setUpdateCurrent(true)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setExecutionWindow(1, 2)
                    .build()
                    .schedule()
        }
    }
}
