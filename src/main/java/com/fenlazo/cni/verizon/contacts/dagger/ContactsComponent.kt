package com.fenlazo.cni.verizon.contacts.dagger

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.dagger.ServicesProvisions
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.navigator.Navigator

/**
 * The contacts feature's graph: the app's services its screens use, and the navigator.
 */
interface ContactsComponent {

    interface Builder {
        fun setServicesProvisions(servicesProvisions: ServicesProvisions): Builder

        fun setNavigator(navigator: Navigator): Builder

        fun build(): ContactsComponent
    }

    fun getPhoneActivityService(): PhoneActivityService
    fun getUserFinderService(): UserFinderService
    fun getCurrentGroupAndUserService(): CurrentGroupAndUserService
    fun getUsageControlsContactsService(): UsageControlsContactsService
    fun getFeedbackService(): FeedbackService
    fun getAdminService(): AdminService
    fun getNavigator(): Navigator
    fun getContactSyncStatusService(): ContactSyncStatusService
    fun getContactsService(): ContactsService
}
