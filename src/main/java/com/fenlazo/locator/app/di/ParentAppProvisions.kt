package com.fenlazo.locator.app.di

import com.fenlazo.locator.app.ParentRingApplication
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking
import com.fenlazo.locator.bizlogic.dagger.ComponentInitializer

/**
 * The parent app's graph: the app provisions plus what only the parent app injects or starts.
 */
interface ParentAppProvisions : AppProvisions {
    fun inject(parentRingApplication: ParentRingApplication)

    fun getContactSyncService(): ContactSyncService

    fun getContactSyncStatusNetworking(): ContactSyncStatusNetworking

    companion object : ComponentInitializer<ParentAppProvisions>()
}
