/*
 * Carries app services into the usage-activity component: UsageActivityProject builds the outer
 * module from SdkProvisions and each nested module separately, so every service reaches the graph
 * through the module that holds it. Each accessor returns the reference passed in at construction.
 */
package com.fenlazo.cni.verizon.activity.dagger

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Navigator

/**
 * The app's services that the usage-activity feature uses, handed in when its component is built.
 */
class ServicesModule(private val contactSyncStatusService: ContactSyncStatusService,
                     private val currentGroupAndUserService: CurrentGroupAndUserService,
                     private val limitsService: LimitsService,
                     private val navigator: Navigator,
                     private val userFinderService: UserFinderService) {

    fun contactSyncStatusService(): ContactSyncStatusService = contactSyncStatusService

    fun currentGroupAndUserService(): CurrentGroupAndUserService = currentGroupAndUserService

    fun limitsService(): LimitsService = limitsService

    /**
     * The navigator is the one SdkProvisions held when the component was first built.
     */
    fun navigator(): Navigator = navigator

    fun userFinderService(): UserFinderService = userFinderService

    /**
     * Each nested module is passed through its own builder call: withContactsModule,
     * withContactSyncModule and withFeedbackServiceModule.
     */
    class ContactsModule(private val contactsService: ContactsService) {
        fun contactsService(): ContactsService = contactsService
    }

    /**
     * In UsageActivityProject its ContactSyncService comes from ParentAppProvisions, not
     * SdkProvisions.
     */
    class ContactSyncModule(private val contactSyncService: ContactSyncService) {
        fun contactSyncService(): ContactSyncService = contactSyncService
    }

    class FeedbackServiceModule(private val feedbackService: FeedbackService) {
        fun feedbackService(): FeedbackService = feedbackService
    }
}
