/*
 * Builds a ReportDeviceParametersJob for the "ReportDeviceParametersJob" tag and returns null for
 * every other tag. Lazy defers creating MeService and MultiDeviceService until that job is first
 * built.
 */
package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.me.MeService

import dagger.Lazy

import javax.inject.Inject

class ReportDeviceParametersJobCreator @Inject constructor(private val meService: Lazy<MeService>,
                                                           private val multiDeviceService: Lazy<MultiDeviceService>) : JobCreator {
    override fun create(tag: String): Job? {
        return when (tag) {
            "ReportDeviceParametersJob" -> ReportDeviceParametersJob(meService.get(), multiDeviceService.get())
            else -> null
        }
    }
}
