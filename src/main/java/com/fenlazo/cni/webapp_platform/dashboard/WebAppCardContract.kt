package com.fenlazo.cni.webapp_platform.dashboard

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The dashboard's web & app activity card: the day's categories as a pie chart with its legend, or the
 * state that keeps them from showing (not paired, no consent, no activity, app update needed).
 */
interface WebAppCardContract {

    interface View : ConductorContract.View {
        fun openMoreInfo()
        fun showPairedNoCoppa()
        fun showNoActivity()
        fun showNotPaired()
        fun showNeedsUpdate()
        fun showPieChart(activityLegendList: List<ActivityCategoryViewModel>, dCount: Int, isTamper: Boolean)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onCloseClicked()
        fun onDetailsClicked()
        fun setNewUserId(userId: String)
    }

    interface Injector {
        fun inject(view: View)
        fun createPresenter(): WebAppCardPresenter
    }
}
