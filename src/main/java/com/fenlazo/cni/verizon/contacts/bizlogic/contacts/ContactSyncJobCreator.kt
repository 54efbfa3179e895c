package com.fenlazo.cni.verizon.contacts.bizlogic.contacts

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import dagger.Lazy
import javax.inject.Inject

/**
 * The contact-sync jobs' creator. No contact-sync job is in the tree, so it creates none and
 * leaves every tag to the other creators.
 */
class ContactSyncJobCreator @Inject constructor(
        val contactsService: Lazy<ContactsService>,
        val contactSyncService: Lazy<ContactSyncService>,
        val currentGroupAndUserService: Lazy<CurrentGroupAndUserService>) : JobCreator {

    override fun create(tag: String): Job? = null
}
