/*
 * Pairs the calls the usage page makes to its presenter on user actions with the calls the
 * presenter makes back to drive the page's display.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import com.fenlazo.cni.verizon.activity.presentation.usage.data.ActivityModel
import com.fenlazo.ring.commons.base.ConductorContract

class UsagePageViewContract {

    interface Presenter: ConductorContract.Presenter<View> {

        fun onTabPositionSelected(tabPosition: Int)

        fun onContactClicked(contactMdn: String)

        /**
         * UsagePageView calls this on each scroll event while the last list row is visible, so it
         * can arrive repeatedly.
         */
        fun loadMore()

        fun onRetryClicked()

        fun onInfoIconClicked()

        /**
         * The flag is true when the sync state shown is TAMPER.
         */
        fun onContactSyncClicked(isContactSyncTamperMessage: Boolean)

        fun selectDay(activityDayOffset: Int)
    }


    interface View: ConductorContract.View {

        fun setTabs(tabs: List<TabStateInteractor.Tab>, selectedTab: TabStateInteractor.Tab)

        fun setActivityViewData(activityViewModel: ActivityModel)

        fun showNetworkError(childName: String, selectedTab: TabStateInteractor.Tab, error: Throwable)

        fun selectTab(selectedTab: TabStateInteractor.Tab)

        fun showUncountedMessagesDialog()

        fun showLoading()

        fun hideLoading()

        fun showNoData()

        fun showRestrictionDialog(restrictionId: String, restrictionCode: Int, groupId: String, userId: String, displayName: String, isSupervised: Boolean)
    }


}
