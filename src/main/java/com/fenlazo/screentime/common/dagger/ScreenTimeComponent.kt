package com.fenlazo.screentime.common.dagger

import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService
import com.fenlazo.ring.navigator.Navigator

/**
 * The screen-time feature's graph, built by ScreenTimeInitializer at the app's start; [setInstance]
 * keeps the one built.
 */
interface ScreenTimeComponent {

    fun getReportService(): ScreenTimeReportService

    interface Builder {
        fun navigator(navigator: Navigator): Builder

        fun module(servicesModule: ServicesModule): Builder

        fun build(): ScreenTimeComponent
    }

    companion object {
        private var component: ScreenTimeComponent? = null

        @JvmStatic
        fun setInstance(instance: ScreenTimeComponent) {
            component = instance
        }

        /** The component built by the initializer; its screens are reached only while the feature is on. */
        @JvmStatic
        fun get(): ScreenTimeComponent = component ?: throw IllegalStateException("screen time is not initialized")
    }
}
