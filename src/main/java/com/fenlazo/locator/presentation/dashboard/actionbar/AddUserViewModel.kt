package com.fenlazo.locator.presentation.dashboard.actionbar

import com.fenlazo.locator.presentation.dashboardnavigation.AddUserButton

/**
 * The user bar's add-member entry; tapping it opens adding a member and never selects it.
 */
class AddUserViewModel(viewOptions: ViewOptions = ViewOptions()) :
        UserItemViewModel(AddUserButton.createPlaceholderUser(), null, viewOptions) {

    override val isSelectable: Boolean
        get() = false

    override fun copyWith(options: ViewOptions): UserItemViewModel = AddUserViewModel(options)
}
