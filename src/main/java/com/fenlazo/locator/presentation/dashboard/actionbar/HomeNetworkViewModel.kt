package com.fenlazo.locator.presentation.dashboard.actionbar

import com.fenlazo.locator.presentation.dashboardnavigation.HomeNetworkButton

/**
 * The user bar's home-network entry; selecting it shows the home network instead of a member.
 */
class HomeNetworkViewModel(viewOptions: ViewOptions = ViewOptions()) :
        UserItemViewModel(HomeNetworkButton.buildUser(), null, viewOptions) {

    override fun copyWith(options: ViewOptions): UserItemViewModel = HomeNetworkViewModel(options)
}
