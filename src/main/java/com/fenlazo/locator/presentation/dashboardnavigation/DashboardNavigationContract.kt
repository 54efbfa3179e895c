package com.fenlazo.locator.presentation.dashboardnavigation

import com.fenlazo.locator.presentation.dashboard.actionbar.OnUserClickedListener
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.User

interface DashboardNavigationContract {
    /**
     * Also receives user taps through OnUserClickedListener.
     */
    interface Presenter : ConductorContract.Presenter<View>, OnUserClickedListener {
        /**
         * Load the user list
         */
        fun loadUsers()

        /**
         * Add kid button tapped.
         */
        fun onAddUserTapped()
    }

    /**
     * The presenter calls these to switch between progress, list, empty, error and add-user
     * states.
     */
    interface View : ConductorContract.View {

        fun setProgressVisible(visible: Boolean)
        fun hideProgress()

        /**
         * Populate the UI with the list
         */
        fun showUserList(userList: List<UserItemViewModel>)

        /**
         * Show selected user
         */
        fun showSelectedUser(userItemViewModel: UserItemViewModel)

        /**
         * Switch to existing user
         */
        fun showUserDetails(user: User)

        fun showEmptyView()

        fun showErrorView()

        /**
         * show add kid screen
         */
        fun showAddUser()
    }
}
