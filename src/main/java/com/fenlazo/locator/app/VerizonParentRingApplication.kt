package com.fenlazo.locator.app

import com.fenlazo.cni.verizon.contacts.ContactsProject
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule
import com.fenlazo.locator.app.di.DaggerVerizonParentAppComponent
import com.fenlazo.locator.app.di.ParentAppProvisions
import com.fenlazo.locator.app.di.VerizonAppProvisions
import com.fenlazo.parent.contacts.ParentContactSyncProject

/**
 * The Verizon parent app. It builds the app graph (DaggerVerizonParentAppComponent) and starts the
 * contacts and parent contact sync modules from it.
 */
class VerizonParentRingApplication : ParentRingApplication() {

    override fun createParentAppProvisions(): ParentAppProvisions =
            DaggerVerizonParentAppComponent.builder()
                    .setContactsApiModule(ContactsApiModule())
                    .build()
                    .also { VerizonAppProvisions.set(it) }

    override fun initExtras() {
        with(ParentAppProvisions.get()) {
            ContactsProject.init(this, getNavigator())
            ParentContactSyncProject.initialize(this@VerizonParentRingApplication, getNavigator(),
                    getUserFinderService(), getContactsService(), getContactSyncStatusService(),
                    getCurrentGroupAndUserService(), getPackageUtils(), getContactSyncService(),
                    getContactSyncStatusNetworking(), getEnrollmentStateManager())
        }
    }
}
