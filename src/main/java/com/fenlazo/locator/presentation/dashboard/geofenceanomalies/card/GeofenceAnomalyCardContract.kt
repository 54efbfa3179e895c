package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.card

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId

/**
 * The dashboard card offering the member's suggested geofence-anomaly rule: accept it (and go on to create it) or
 * reject it.
 */
interface GeofenceAnomalyCardContract {

    interface View : ConductorContract.View, SwappableUserId {
        /** Shows the card; a null text keeps the subtitle it has. */
        fun showCard(text: String?)
        fun hideCard()
        fun showMessage(messageId: Int)
        fun navigateToCreate()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun acceptRule()
        fun rejectRule()
        fun setNewUserId(userId: String)
    }

    interface Injector {
        fun createPresenter(): GeofenceAnomalyCardPresenter
    }
}
