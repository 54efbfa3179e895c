package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.commons.entities.CheckIn
import com.fenlazo.ring.commons.entities.Group
import io.reactivex.Maybe
import io.reactivex.functions.Function

/**
 *
 * Fetch the latest check-in for the specified user.
 *
 * @property presenter the parent presenter
 * @property viewModel the user
 *
 */
internal class LastCheckinFetch(private val presenter: DashboardPresenter, private val viewModel: UserItemViewModel) : Function<Group, Maybe<CheckIn>> {
    /**
     * The group argument is not read. The check-in is looked up by the captured user's id, and the
     * Maybe may complete without a value.
     */
    override fun apply(group: Group): Maybe<CheckIn> = presenter.locationCheckInService.getLastCheckIn(viewModel.user.id)
}
