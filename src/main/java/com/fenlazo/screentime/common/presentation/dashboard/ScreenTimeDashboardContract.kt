package com.fenlazo.screentime.common.presentation.dashboard

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The screen-time dashboard of one family member: the week's days, categories, apps and websites.
 */
interface ScreenTimeDashboardContract {

    interface View : ConductorContract.View {
        fun setListData(item: ScreenTimeReportItem)
    }

    interface Presenter : ConductorContract.Presenter<View>

    /** The member whose screen time is shown. */
    class Module(private val userId: String?) {
        fun provideUserId(): String? = userId
    }

    interface Injector {
        fun inject(view: ScreenTimeDashboardView)

        fun createPresenter(): ScreenTimeDashboardPresenter
    }
}
