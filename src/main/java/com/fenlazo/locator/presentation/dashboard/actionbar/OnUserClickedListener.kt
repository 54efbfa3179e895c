package com.fenlazo.locator.presentation.dashboard.actionbar

/**
 * Receives taps on the entries of the dashboard's user bar.
 */
interface OnUserClickedListener {
    fun onUserClicked(user: UserItemViewModel)
}
