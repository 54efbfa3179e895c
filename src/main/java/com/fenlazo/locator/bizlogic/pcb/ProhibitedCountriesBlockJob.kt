/*
 * Runs the prohibited-countries check as a daily background job on the Evernote android-job
 * library, scheduled only while the client flag allows it. scheduleJob registers a once-a-day
 * request and, if the service reports no check yet, an immediate one-off run. Each run injects the
 * service through the Dagger Injector before calling it. All requests share one tag, so
 * cancellation and ProhibitedCountriesBlockJobCreator both match on it.
 */
package com.fenlazo.locator.bizlogic.pcb

import com.evernote.android.job.DailyJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ServiceScope
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import dagger.Component
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProhibitedCountriesBlockJob : DailyJob() {

    @Inject
    lateinit var prohibitedCountriesBlockService: ProhibitedCountriesBlockService

    override fun onRunDailyJob(params: Job.Params): DailyJob.DailyJobResult {
        Log.d("Running daily ProhibitedCountriesBlockJob...")
        // Injection must happen here, before the lateinit service is read, because the creator
        // builds the job with a plain constructor.
        DaggerProhibitedCountriesBlockJob_Injector.Builder().setSdkProvisions(SdkProvisions.get())
                .build()
                .inject(this)

        // The check is subscribed and left to finish on its own; the job reports SUCCESS right
        // away and the outcome is only logged.
        WhereUtil.ignoreResult(prohibitedCountriesBlockService.checkProhibitedCountries()
                .subscribeBy(
                        onError = { Log.e(it, "prohibitedCountriesBlockNetworking has failed") },
                        onSuccess = { Log.d("is prohibited country: $it") }
                ))
        return DailyJob.DailyJobResult.SUCCESS
    }

    @ServiceScope
    @Component(dependencies = [(SdkProvisions::class)])
    interface Injector {
        fun inject(job: ProhibitedCountriesBlockJob)
    }

    companion object {

        fun scheduleJob() {
            if (ClientFlags.get().prohibitedCountriesBlockEnabled) {
                Log.d("ProhibitedCountriesBlock is enabled - schedule job")
                // A window from 0 to one day minus one millisecond lets the daily run start at any
                // time of day. setUpdateCurrent replaces an earlier request with this tag instead
                // of adding another.
                DailyJob.schedule(JobRequest.Builder("ProhibitedCountriesBlockJob")
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                        .setUpdateCurrent(true),
                        0, TimeUnit.DAYS.toMillis(1) - 1)

                if (SdkProvisions.get().getProhibitedCountriesBlockService().isCheckedOnce) {
                    Log.d("Prohibited countries have already been checked once, will be checking regularly later")
                } else {
                    Log.d("Check prohibited country once")
                    // Marked with EXTRA_ONCE and started now, so the first check need not wait for
                    // the daily window.
                    JobRequest.Builder("ProhibitedCountriesBlockJob")
                            .setUpdateCurrent(true)
                            .startNow()
                            .setExtras(PersistableBundleCompat()
                                    .apply { putBoolean("EXTRA_ONCE", true) })
                            .build()
                            .schedule()
                }
            } else {
                // With the flag off, cancelling by tag removes both the daily request and any
                // pending one-off request.
                JobManager.instance().cancelAllForTag("ProhibitedCountriesBlockJob")
            }
        }
    }
}
