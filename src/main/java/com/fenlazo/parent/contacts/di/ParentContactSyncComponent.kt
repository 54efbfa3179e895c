/*
 * Defines the module-wide Dagger graph, where every dependency is handed in from outside through
 * the builder's setters. The graph exposes a subset of them so that screen components depending on
 * it can inject them. ParentContactSyncProject builds it once, and screen injectors such as the
 * one for the sync-started screen read it through getMainComponent.
 */
package com.fenlazo.parent.contacts.di

import android.content.Context

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.util.android.IPackageUtils

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * Dependency injection component - fetches dependencies from the component graph.
 */
@Singleton
@Component
interface ParentContactSyncComponent {

    /**
     * Each setter binds the given object as it is. Dagger's generated build rejects a builder
     * whose non-nullable bound instance was never set, so all ten setters must be called before
     * build.
     */
    @Component.Builder
    interface Builder {
        fun build(): ParentContactSyncComponent

        /**
         * Receives the Application from ParentContactSyncProject and binds it under the Context
         * type.
         */
        @BindsInstance
        fun setContext(context: Context): Builder

        @BindsInstance
        fun setCurrentGroupAndUserService(currentGroupAndUserService: CurrentGroupAndUserService): Builder

        @BindsInstance
        fun setContactSyncService(contactSyncService: ContactSyncService): Builder

        @BindsInstance
        fun setContactsService(contactsService : ContactsService): Builder

        @BindsInstance
        fun setContactSyncStatusNetworking(
            contactSyncStatusNetworking: ContactSyncStatusNetworking
        ): Builder

        @BindsInstance
        fun setContactSyncStatusService(contactSyncStatusService : ContactSyncStatusService): Builder

        @BindsInstance
        fun setUserFinderService(userFinderService: UserFinderService): Builder

        @BindsInstance
        fun setEnrollmentStateManager(enrollmentStateManager: EnrollmentStateManager): Builder

        @BindsInstance
        fun setNavigator(navigator: Navigator): Builder

        @BindsInstance
        fun setPackageUtils(packageUtils: IPackageUtils): Builder
    }
    /*
        The components declared in this interface define what can be injected from this module
     */

    val userFinderService: UserFinderService

    val currentGroupAndUserService: CurrentGroupAndUserService

    val enrollmentStateManager: EnrollmentStateManager

    /**
     * Context, Navigator, IPackageUtils and ContactSyncStatusNetworking are bound on the builder
     * but have no property in this interface, so dependent screen components cannot inject them.
     */
    val contactsService: ContactsService
    val contactSyncService: ContactSyncService


    val contactSyncStatusService: ContactSyncStatusService
}
