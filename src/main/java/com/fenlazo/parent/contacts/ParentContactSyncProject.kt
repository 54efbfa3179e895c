package com.fenlazo.parent.contacts

import android.app.Application

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.parent.contacts.di.DaggerParentContactSyncComponent
import com.fenlazo.parent.contacts.di.ParentContactSyncComponent
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.util.android.IPackageUtils

/**
 * This is the interface to the parent contact sync module. It
 * is used by the application to initialize the parent contact sync module
 */
object ParentContactSyncProject {

    /**
     * Main component used for DI to fulfill dependencies.
     */
    var component: ParentContactSyncComponent? = null
        get() = field

    /**
     * Synchronized so that two concurrent first calls cannot both build a component. Later calls
     * keep the first component and ignore their arguments.
     */
    @Synchronized
    /**
     * Initialize needs to be called in for the module to initialize correctly.
     *
     * @param application - application object
     * @param navigator - nav service
     * @param userFinderService - retrievs current user
     * @param contactSyncStatusService
     * @param currentGroupAndUserService
     * @param packageUtils
     * @param contactSyncService
     * @param contactSyncStatusNetworking
     * @param enrollmentStateManager
     */
    fun initialize(
        application: Application,
        navigator: Navigator,
        userFinderService: UserFinderService,
        contactsService: ContactsService,
        contactSyncStatusService: ContactSyncStatusService,
        currentGroupAndUserService: CurrentGroupAndUserService,
        packageUtils: IPackageUtils,
        contactSyncService: ContactSyncService,
        contactSyncStatusNetworking: ContactSyncStatusNetworking,
        enrollmentStateManager: EnrollmentStateManager
    ) {
        // Repeat calls return here, so the services passed on the first call stay bound until
        // component is replaced.
        if (component != null) {
            return
        }
        Log.d("Initializing parent contact sync submodule")

        // Every builder setter is a @BindsInstance, so Dagger's build() fails if one of them is
        // skipped.
        component = DaggerParentContactSyncComponent
            .builder()
            .setNavigator(navigator)
            .setUserFinderService(userFinderService)
            .setContactsService(contactsService)
            .setContactSyncStatusService(contactSyncStatusService)
            .setContext(application)
            .setCurrentGroupAndUserService(currentGroupAndUserService)
            .setContactSyncService(contactSyncService)
            .setPackageUtils(packageUtils)
            .setContactSyncStatusNetworking(contactSyncStatusNetworking)
            .setEnrollmentStateManager(enrollmentStateManager)
            .build()
    }

    /**
     * @return Main component that provides dependencies for module.
     */
    @JvmStatic
    fun getMainComponent() : ParentContactSyncComponent {
        // Screens call this while they are being constructed. initialize must run before any
        // screen is created, or this throws.
        return component ?: throw IllegalStateException("Module was not initialized!")
    }

}
