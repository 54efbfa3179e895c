/*
 * Defines both sides of the pick-me-up card. The presenter tells the view which request state to
 * render and asks it to request permission, open navigation, dial a number or show dialogs. The
 * view reports taps, permission results and dialog answers back through the presenter's callbacks.
 * The Injector supplies the presenter through Dagger at activity scope.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId

/**
 * Contract for Pick me up card parent view (for displaying trip status).
 */
interface PickMeUpParentCardContract {

    interface View: ConductorContract.View {
        fun showPendingRequest(title: String, address1: String?, address2: String?, timestamp: String, activePlan: Boolean)
        fun showAcceptedRequest(title: String, address1: String?, address2: String?, timestamp: String, activePlan: Boolean, showCallButton: Boolean)
        fun requestLocationPermission()
        fun navigateToLocation(location: LatLon)
        fun dialMdn(mdn: String)
        fun showError()
        fun showNavigateDialog(childName: String)
        fun showLocationSharingDialog(childName: String)
    }

    interface Presenter : ConductorContract.Presenter<View>, SwappableUserId {

        fun onPermissionGranted()

        fun onPermissionDenied()

        fun onPendingPositiveTapped()

        fun onPendingNegativeTapped()

        fun onAcceptedPositiveTapped()

        fun onAcceptedNegativeTapped()

        fun onNavigateConfirmed()
        /**
         * The card view calls this one for the navigate dialog's positive button, and it calls
         * onNavigateConfirmed for that dialog's negative button.
         */
        fun onNavigateConfirmedFromDialog()

        fun onLocationSharingConfirmed()
        fun onLocationSharingDeclined()
    }

    /**
     * Dagger Injector Interfaces.
     */
    @ActivityScope
    interface Injector {
        fun getPresenter(): PickMeUpParentCardPresenter
    }
}
