/*
 * Watches the status of a pick-me-up request and clears its card on any of three ending statuses.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus

/** Takes a pick-me-up request's card away once the request is over. */
internal class StatusObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<PickMeUpStatus?> {
    override fun onChanged(status: PickMeUpStatus?) {
        // Null and every other status leave the card as it is.
        if (status == PickMeUpStatus.pickMeUpCancel || status == PickMeUpStatus.pickMeUpDeclined || status == PickMeUpStatus.pickMeUpArrived) {
            fragment.clearPickMeUpStatusCard()
        }
    }
}
