/*
 * Lists the services a component exposes to feature code. A component that extends this interface
 * must supply each getter from its own bindings, so code typed against this interface reaches only
 * these eleven services.
 */
package com.fenlazo.locator.bizlogic.dagger

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

/**
 * The core services that feature modules (contacts, usage, the screens) take from the app graph.
 */
interface ServicesProvisions {
    /**
     * Whether repeated calls return one shared instance depends on the scope of each binding in
     * the component, not on this interface.
     */
    fun getCurrentGroupAndUserService(): CurrentGroupAndUserService
    fun getUserFinderService(): UserFinderService
    fun getFeedbackService(): FeedbackService
    fun getAdminService(): AdminService
    fun getPhoneActivityService(): PhoneActivityService
    fun getUsageControlsContactsService(): UsageControlsContactsService
    fun getContactSyncStatusService(): ContactSyncStatusService
    fun getContactsService(): ContactsService
    fun getOnboardingActionService(): OnboardingActionService
    /**
     * Two separate analytics entry points are exposed here. Nothing in this interface links them,
     * so a caller picks the one it needs.
     */
    fun getBurgerSpecificAnalytics(): BurgerSpecificAnalytics
    fun getAnalyticsEventsTracker(): AnalyticsEventsTracker
}
