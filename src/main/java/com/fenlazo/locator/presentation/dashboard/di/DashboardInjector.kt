package com.fenlazo.locator.presentation.dashboard.di

import com.fenlazo.locator.presentation.dashboard.DashboardPresenter
import com.fenlazo.locator.presentation.dashboard.DashboardView

/** The dashboard's injector (DaggerDashboardInjector); DashboardView creates its presenter through it. */
interface DashboardInjector {
    fun injectView(dashboardView: DashboardView)

    fun createPresenter(): DashboardPresenter
}
