/*
 * Dagger component for the dashboard host screen. It builds the presenter and injects the view
 * from the app's SdkProvisions, in activity scope.
 */
package com.fenlazo.locator.presentation.dashboardnavigation.di

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationPresenter
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationView
import com.fenlazo.ring.common.dagger.ActivityScope

import dagger.Component

/**
 * Builds the dashboard host's presenter from the app's provisions.
 */
@Component(dependencies = [SdkProvisions::class])
@ActivityScope
interface DashboardNavigationInjector {
    fun inject(dashboardNavigationView: DashboardNavigationView)

    fun createPresenter(): DashboardNavigationPresenter

    @Component.Builder
    interface Builder {
        /**
         * Must be called before build. Dagger's build fails when a component dependency has not
         * been set.
         */
        fun setProvisions(provisions: SdkProvisions): Builder
        fun build(): DashboardNavigationInjector
    }
}
