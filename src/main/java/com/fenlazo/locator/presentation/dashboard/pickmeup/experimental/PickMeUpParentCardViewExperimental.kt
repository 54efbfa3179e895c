/*
 * A Conductor controller that renders the pick-me-up card and sends every user action back to its
 * presenter. The card reference exists only between onViewCreated and onViewDestroyed, so card
 * updates made outside that window do nothing. Dialogs are told apart by their request codes: the
 * builders set 3993 or 3994, and onPositiveButtonClicked and onNegativeButtonClicked map those
 * codes back to presenter callbacks. The permission result arrives through an Rx subscription held
 * in the controller's disposables. User id swaps are passed straight on to the presenter.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup.experimental

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.avast.android.ui.view.card.Card
import com.google.android.material.snackbar.Snackbar
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.extensions.IntentUtil
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.PermissionsRequestor
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import io.reactivex.functions.Consumer

class PickMeUpParentCardViewExperimental :
        BaseViewController<PickMeUpParentCardContractExperimental.View, PickMeUpParentCardContractExperimental.Presenter>(),
        PickMeUpParentCardContractExperimental.View, SwappableUserId {

    /**
     * Null before the view is created and after it is destroyed, which is why every use goes
     * through a safe call.
     */
    private var card: Card? = null

    /**
     * @param childName child's name
     */
    override fun showLocationSharingDialog(childName: String) {
        // Request code 3994 must match the branches in onPositiveButtonClicked and
        // onNegativeButtonClicked. The child's name is passed twice to fill both placeholders of
        // the body string.
        dialogBuilder().setRequestCode(3994).setTitle(getFormattedString(R.string.pickmeup_loc_sharing_title, childName)).setMessage(getFormattedString(R.string.pickmeup_loc_sharing_body, childName, childName)).setPositiveButtonText(R.string.pickmeup_loc_sharing_agree).setNegativeButtonText(R.string.not_now).show()
    }

    /**
     * Joins the two optional lines into one subtitle. With subtitle1 "Elm St" and subtitle2 "Gym",
     * it formats "Elm St" through pickmeup_at_address_or_place, then adds the platform line
     * separator and "Gym". With only "Gym" it returns "Gym" unformatted. When both are null or
     * empty it returns null.
     */
    private fun buildSubtitle(subtitle1: String?, subtitle2: String?): String? {
        var subtitle = if (!subtitle1.isNullOrEmpty()) getFormattedString(R.string.pickmeup_at_address_or_place, subtitle1) else null
        if (!subtitle2.isNullOrEmpty()) {
            // When subtitle1 was absent, subtitle is still null, so subtitle2 is used alone with
            // no leading separator.
            subtitle = if (subtitle == null) subtitle2 else StringBuilder().append(subtitle).append(System.getProperty("line.separator")).append(subtitle2).toString()
        }
        return subtitle
    }

    override fun showRequest(title: String, subtitle1: String?, subtitle2: String?, timestamp: String, showActionButtons: Boolean) {
        // Makes the controller's root view visible. If no view is attached, this step is skipped,
        // and the card calls that follow also do nothing.
        view?.let { WhereUtil.setVisible(it, visible = true) }
        card?.title = title
        card?.setFirstSubtitle(buildSubtitle(subtitle1, subtitle2))
        card?.setSecondSubtitle(timestamp)
        // Both buttons are rebound on every call, so a request state replaces any trip buttons
        // left from an earlier showTrip.
        card?.setPrimaryButton(getString(R.string.pickmeup_accept_request)) { presenter.onAcceptClicked() }
        card?.setSecondaryButton(getString(R.string.pickmeup_decline_request)) { presenter.onDeclineClicked() }
    }

    override fun showTrip(title: String, subtitle1: String?, subtitle2: String?, timestamp: String, showActionButtons: Boolean, showCallButton: Boolean) {
        view?.let { WhereUtil.setVisible(it, visible = true) }
        card?.title = title
        card?.setFirstSubtitle(buildSubtitle(subtitle1, subtitle2))
        card?.setSecondSubtitle(timestamp)
        // Both branches set both buttons, so each state fully replaces whatever an earlier showRequest
        // or showTrip left on the card.
        if (showCallButton) {
            card?.setPrimaryButton(getString(R.string.pickmeup_call_button)) { presenter.onCallClicked() }
            card?.setSecondaryButton(getString(R.string.pickmeup_complete_trip)) { presenter.onCompleteTripClicked() }
        } else {
            card?.setPrimaryButton(getString(R.string.pickmeup_complete_trip)) { presenter.onCompleteTripClicked() }
            // Passing nulls clears the secondary button, so no Complete action from the call
            // variant stays behind.
            card?.setSecondaryButton(null, null)
        }
    }

    /**
     * Builds a new Dagger component from SdkProvisions.get() and takes the presenter from it.
     */
    override fun createPresenterInstance(): PickMeUpParentCardContractExperimental.Presenter =
            DaggerPickMeUpParentCardContractExperimental_Injector.builder().setSdkProvisions(SdkProvisions.get()).build().createPresenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_pickmeup_card_experimental, container, false)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        // If the layout has no pickmeup_card view, card stays null and the show methods leave the
        // screen unchanged.
        card = view.findViewById(R.id.pickmeup_card)
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        // Cleared after the base teardown so the controller does not hold a card from a destroyed
        // view.
        card = null
    }

    override fun navigateTo(latLon: LatLon) {
        // With no attached activity, the navigation intent is dropped without notice; callNumber
        // below does the same.
        if (activity != null) {
            val intent: Intent = WhereUtil.createNavigationIntent(latLon)
            launchIntent(intent)
        }
    }

    /**
     * Call the child's phone number
     * @param mdn the mdn to call
     */
    override fun callNumber(mdn: String) {
        if (activity != null) {
            val intent = IntentUtil.createCallIntent(mdn)
            launchIntent(intent)
        }
    }

    override fun showNavigateDialog(childName: String) {
        // Request code 3993 is the navigate dialog; the click handlers route it to
        // onNavigateConfirmed or onNavigateCancelled.
        dialogBuilder().setRequestCode(3993).setTitle(getFormattedString(R.string.pickmeup_navigate_dialog_title, childName)).setPositiveButtonText(R.string.navigate).setNegativeButtonText(R.string.not_now).show()
    }

    override fun showGenericError() {
        // No request code is set, so its OK click falls through to the else branch in
        // onPositiveButtonClicked and reaches the base class.
        dialogBuilder().setMessage(getString(R.string.generic_exception)).setCancelable(true).setPositiveButtonText(R.string.ok).show()
    }

    override fun showRequestFinished(childName: String) {
        Snackbar.make(rootView, getFormattedString(R.string.pickmeup_request_finished, childName), Snackbar.LENGTH_LONG).show()
    }

    override fun showRequestCancelled(childName: String, showCallButton: Boolean) {
        Snackbar.make(rootView, getFormattedString(R.string.pickmeup_request_cancelled, childName), Snackbar.LENGTH_LONG).apply {
            if (showCallButton) {
                // The snackbar action reuses the same presenter callback as the card's call
                // button.
                setAction(getString(R.string.pickmeup_call_button)) { presenter.onCallClicked() }
            }
        }.show()
    }

    /**
     * The subscription is added to the controller's disposables so it is released with the
     * controller. Only ACCESS_FINE_LOCATION being granted counts as success; any other result
     * reports denial.
     */
    override fun requestLocationPermission() {
        // 5 is the request code of the location permission request
        addDisposable(requestPermissions(5, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(Consumer<PermissionsRequestor.PermissionResults> { permResults ->
            if (permResults.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                presenter.onLocationPermissionGranted()
            } else {
                presenter.onLocationPermissionDenied()
            }
        }))
    }

    override fun showPermissionHint() {
        Snackbar.make(rootView, getString(R.string.pickmeup_permission_hint), Snackbar.LENGTH_LONG).show()
    }

    override fun onNegativeButtonClicked(dialogId: Int) {
        // Unknown dialog ids are ignored here, while onPositiveButtonClicked passes them on to the
        // base class.
        when (dialogId) {
            // navigate dialog
            3993 -> presenter.onNavigateCancelled()
            // location sharing dialog
            3994 -> presenter.onLocationSharingCancelled()
        }
    }

    override fun onPositiveButtonClicked(dialogId: Int) {
        when (dialogId) {
            // navigate dialog
            3993 -> presenter.onNavigateConfirmed()
            // location sharing dialog
            3994 -> presenter.onLocationSharingAgreed()
            else -> super.onPositiveButtonClicked(dialogId)
        }
    }

    /**
     * The controller implements SwappableUserId only to forward the new id to the presenter.
     */
    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
    }
}
