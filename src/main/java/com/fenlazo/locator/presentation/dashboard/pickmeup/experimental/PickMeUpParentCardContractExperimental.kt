/*
 * Declares how the experimental pick-me-up parent card's view and presenter talk to each other.
 * The presenter drives the view through the View calls: card states, dialogs, snackbars and
 * permission requests. The view reports the user's choices back through the Presenter callbacks.
 * The Presenter also accepts user id swaps, and the activity-scoped Injector builds it.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup.experimental

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId

interface PickMeUpParentCardContractExperimental {

    interface View : ConductorContract.View {
        fun showRequest(title: String, subtitle1: String?, subtitle2: String?, timestamp: String, showActionButtons: Boolean)

        /**
         * Differs from showRequest only by showCallButton, which decides whether a call action
         * appears alongside completing the trip.
         */
        fun showTrip(title: String, subtitle1: String?, subtitle2: String?, timestamp: String, showActionButtons: Boolean, showCallButton: Boolean)

        fun navigateTo(latLon: LatLon)

        fun callNumber(mdn: String)

        fun showNavigateDialog(childName: String)

        fun showRequestFinished(childName: String)

        fun showRequestCancelled(childName: String, showCallButton: Boolean)

        fun showPermissionHint()

        /**
         * The outcome comes back through onLocationPermissionGranted or
         * onLocationPermissionDenied.
         */
        fun requestLocationPermission()

        fun showGenericError()

        fun showLocationSharingDialog(childName: String)

    }

    interface Presenter: ConductorContract.Presenter<View>, SwappableUserId {
        fun onLocationPermissionGranted()

        fun onLocationPermissionDenied()

        fun onAcceptClicked()

        fun onDeclineClicked()

        fun onCallClicked()

        fun onCompleteTripClicked()

        /**
         * onNavigateConfirmed and onNavigateCancelled answer showNavigateDialog; the two location
         * sharing callbacks answer showLocationSharingDialog.
         */
        fun onNavigateConfirmed()

        fun onNavigateCancelled()

        fun onLocationSharingAgreed()

        fun onLocationSharingCancelled()

    }

    @ActivityScope
    interface Injector {
        /**
         * Returns the concrete presenter class rather than the Presenter interface.
         */
        fun createPresenter(): PickMeUpParentCardPresenterExperimental
    }

}
