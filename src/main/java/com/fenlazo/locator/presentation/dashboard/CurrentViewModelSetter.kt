package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel

/** Takes the member entry the dashboard shows (DashboardContract's view and presenter). */
interface CurrentViewModelSetter {
    fun setCurrentViewModel(currentViewModel: UserItemViewModel)
}
