package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.PickupRecord
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 *
 * Fetch the list of pickup records.
 *
 * @property presenter the parent presenter
 */
internal class PickMeUpRecordsFetch(private val presenter: DashboardPresenter) : Function<Boolean, Single<List<PickupRecord>>> {
    /**
     * The incoming flag is not read. Each upstream item triggers a new fetch from the presenter's
     * pickup service.
     */
    override fun apply(t: Boolean): Single<List<PickupRecord>> = presenter.pickupService.getPickupRecords()
}
