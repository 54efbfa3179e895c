package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import javax.inject.Inject

/**
 * Creates the diagnostics-disable job for its tag; other tags return null so other creators can
 * claim them.
 */
class DiagnosticsDisableJobCreator @Inject constructor() : JobCreator {
    override fun create(tag: String): Job? = when (tag) {
        DiagnosticsDisableJob.TAG -> DiagnosticsDisableJob()
        else -> null
    }
}
