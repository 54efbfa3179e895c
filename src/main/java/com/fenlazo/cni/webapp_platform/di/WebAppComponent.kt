/*
 * Declares the graph through which the web & app activity code reaches the app's services,
 * together with a Builder. The Builder takes a Navigator, a Context and a ServiceModule before
 * build() yields the component.
 */
package com.fenlazo.cni.webapp_platform.di

import android.content.Context
import com.fenlazo.cni.contentfiltering.WebAppBlockingService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.dagger.ComponentInitializer
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.navigator.Navigator

/**
 * The web & app activity platform's graph: the app's services its card and screens use. The
 * screens read the one built through [GLOBAL].
 */
interface WebAppComponent {

    /**
     * Matches ServiceModule's accessor of the same name, as do the others below.
     */
    fun dnsSummaryService(): DnsSummaryService

    fun userFinderService(): UserFinderService

    fun feedbackService(): FeedbackService

    fun enrollmentStateManager(): EnrollmentStateManager

    fun premiumService(): PremiumService

    fun adminService(): AdminService

    fun singleDeviceService(): SingleDeviceService

    fun folderService(): FolderService

    fun webAppBlockingService(): WebAppBlockingService

    /**
     * Each setter returns the builder so calls chain; build() comes last and returns the graph.
     */
    interface Builder {
        fun navigator(navigator: Navigator): Builder

        fun context(context: Context): Builder

        fun module(module: ServiceModule): Builder

        fun build(): WebAppComponent
    }

    /**
     * As a named companion, GLOBAL is reached as WebAppComponent.GLOBAL, or through
     * WebAppComponent itself from Kotlin.
     */
    companion object GLOBAL : ComponentInitializer<WebAppComponent>()
}
