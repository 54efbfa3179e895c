package com.fenlazo.cni.contentfiltering.screens.pair

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

/**
 * The pairing jobs' creator. No pairing job is in the tree, so it creates none and leaves every
 * tag to the other creators.
 */
class PairingJobCreator : JobCreator {
    override fun create(tag: String): Job? = null
}
