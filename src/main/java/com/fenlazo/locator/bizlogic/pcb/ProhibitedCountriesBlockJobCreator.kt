/*
 * Maps the job tag to a new ProhibitedCountriesBlockJob; for any other tag it returns null, so
 * this creator handles only that tag.
 */
package com.fenlazo.locator.bizlogic.pcb

import com.evernote.android.job.JobCreator
import javax.inject.Inject

class ProhibitedCountriesBlockJobCreator @Inject constructor() : JobCreator {
    override fun create(tag: String): ProhibitedCountriesBlockJob? {
        return when (tag) {
            "ProhibitedCountriesBlockJob" -> ProhibitedCountriesBlockJob()
            else -> null
        }
    }
}
