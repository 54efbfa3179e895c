/*
 * Renders the pick-me-up card for a trip request and routes its buttons and dialogs to the
 * presenter. The presenter calls showPendingRequest or showAcceptedRequest, which fill the text
 * views and stamp both buttons with a mode tag. A click reads that tag to choose the presenter
 * callback, so the same two buttons serve both states. Confirmation dialogs are told apart by
 * request code in onDialogPositive and onDialogNegative. View references are set in onViewCreated
 * and cleared in onViewDestroyed.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.extensions.IntentUtil
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.PermissionsRequestor
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.util.ui.ViewUtils
import io.reactivex.functions.Consumer

class PickMeUpParentCardView : BaseViewController<PickMeUpParentCardContract.View, PickMeUpParentCardContract.Presenter>(),
        PickMeUpParentCardContract.View, SwappableUserId {

    /**
     * Cached view references, filled in onViewCreated and nulled in onViewDestroyed, so they are
     * null outside that window.
     */
    private var titleView: TextView? = null
    private var address1View: TextView? = null
    private var address2View: TextView? = null
    private var timestampView: TextView? = null
    private var permissionHintView: TextView? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null

    companion object {
        /**
         * Tag values that the show methods put on both buttons; the click handlers compare the tag
         * against these to pick the pending or accepted callback.
         */
        private const val PENDING_MODE = "pending_mode"
        private const val ACCEPTED_MODE = "accepted_mode"
        /**
         * Request codes that let the dialog callbacks tell the navigate dialog from the
         * location-sharing dialog.
         */
        private const val CONFIRM_NAVIGATE_CODE = 3993
        private const val CONFIRM_LOCATION_SHARING_CODE = 3994
    }

    /**
     * Builds the Dagger Injector component with the SdkProvisions instance and takes the presenter
     * from it.
     */
    override fun createPresenterInstance(): PickMeUpParentCardContract.Presenter {
        return DaggerPickMeUpParentCardContract_Injector.builder()
                .setSdkProvisions(SdkProvisions.get())
                .build().getPresenter()
    }

    override fun onViewDestroyed(view: android.view.View) {
        // Dropping the references keeps the controller from holding the destroyed view hierarchy;
        // show calls that arrive afterwards meet null and skip their safe-call writes.
        super.onViewDestroyed(view)

        titleView = null
        address1View = null
        address2View = null
        timestampView = null
        permissionHintView = null
        positiveButton = null
        negativeButton = null
    }

    override fun showPendingRequest(title: String, address1: String?, address2: String?, timestamp: String, activePlan: Boolean) {
        // Pending state: the permission hint depends on activePlan, and the buttons become accept
        // and decline.
        view?.let { WhereUtil.toVisibleIf(it, true) }

        permissionHintView?.let { WhereUtil.toVisibleIf(it, activePlan, View.GONE) }

        positiveButton?.let { WhereUtil.toVisibleIf(it, true) }
        // Both buttons get PENDING_MODE so that a tap routes to the pending callbacks; for
        // example, the positive button goes to onPendingPositiveTapped.
        positiveButton?.tag = PENDING_MODE
        negativeButton?.tag = PENDING_MODE

        titleView?.text = title
        setAddress(address1, address2)
        timestampView?.text = timestamp

        positiveButton?.setText(R.string.pickmeup_accept_request)
        negativeButton?.setText(R.string.pickmeup_decline_request)
    }

    override fun showAcceptedRequest(title: String, address1: String?, address2: String?, timestamp: String, activePlan: Boolean, showCallButton: Boolean) {
        // Accepted state: the hint is always hidden. The positive button is relabelled as a call
        // button and appears only when showCallButton is true. The negative button completes the
        // trip.
        view?.let { WhereUtil.toVisibleIf(it, true) }

        permissionHintView?.let { WhereUtil.toVisibleIf(it, false, View.GONE) }

        positiveButton?.let { WhereUtil.toVisibleIf(it, showCallButton, View.GONE) }
        // With ACCEPTED_MODE, a positive tap reaches onAcceptedPositiveTapped, which matches the
        // call label.
        positiveButton?.tag = ACCEPTED_MODE
        negativeButton?.tag = ACCEPTED_MODE

        titleView?.text = title
        setAddress(address1, address2)
        timestampView?.text = timestamp

        positiveButton?.setText(R.string.pickmeup_call_button)
        negativeButton?.setText(R.string.pickmeup_complete_trip)
    }

    override fun showNavigateDialog(childName: String) {
        // Uses CONFIRM_NAVIGATE_CODE so that the answer comes back through onDialogPositive or
        // onDialogNegative with that code.
        createDialogBuilder()
                .setRequestCode(CONFIRM_NAVIGATE_CODE)
                .setTitle(getFormattedString(R.string.pickmeup_navigate_dialog_title, childName))
                .setPositiveButton(R.string.navigate)
                .setNegativeButton(R.string.not_now)
                .show()
    }

    override fun showLocationSharingDialog(childName: String) {
        // Uses CONFIRM_LOCATION_SHARING_CODE; the body format string receives childName for both
        // of its arguments.
        createDialogBuilder()
                .setRequestCode(CONFIRM_LOCATION_SHARING_CODE)
                .setTitle(getFormattedString(R.string.pickmeup_loc_sharing_title, childName))
                .setMessage(getFormattedString(R.string.pickmeup_loc_sharing_body, childName, childName))
                .setPositiveButton(R.string.pickmeup_loc_sharing_agree)
                .setNegativeButton(R.string.not_now)
                .show()
    }

    override fun showError() {
        // Sets no request code and is cancelable; it is also what a button with an unrecognised
        // tag shows.
        createDialogBuilder()
                .setMessage(getString(R.string.generic_exception))
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun requestLocationPermission() {
        // The permission result is subscribed here and the subscription is registered through
        // addDisposable. A grant of fine location calls onPermissionGranted, and anything else
        // calls onPermissionDenied.
        addDisposable(requestPermissions(5, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(Consumer<PermissionsRequestor.PermissionResults> {
                    if (it.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        presenter.onPermissionGranted()
                    } else {
                        presenter.onPermissionDenied()
                    }
                }))
    }

    override fun navigateToLocation(location: LatLon) {
        // Does nothing when the controller has no activity; otherwise it launches the navigation
        // intent for the location.
        activity?.apply { launchIntent(WhereUtil.navigationIntent(location)) }
    }

    override fun dialMdn(mdn: String) {
        // Uses the same activity guard, launching a dial intent for the given number.
        activity?.apply { launchIntent(IntentUtil.createDialIntent(mdn)) }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        // Inflated with attachToRoot false, so the container only supplies layout params.
        return inflater.inflate(R.layout.view_pickmeup_card, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedViewState: Bundle?) {

        titleView = view.findViewById(R.id.pickmeup_card_title)
        address1View = view.findViewById(R.id.pickmeup_card_address1)
        address2View = view.findViewById(R.id.pickmeup_card_address2)
        timestampView = view.findViewById(R.id.pickmeup_card_timestamp)
        permissionHintView = view.findViewById(R.id.pickmeup_card_permission_hint)

        // Each click handler reads the clicked view's tag at tap time, so it follows whichever
        // show method ran last.
        positiveButton = view.findViewById<TextView?>(R.id.pickmeup_card_positive_button)
                ?.apply {
                    WhereUtil.setOnClick(this) {v ->
                        handlePositiveTag(v.tag)
                    }
                }

        negativeButton = view.findViewById<TextView?>(R.id.pickmeup_card_negative_button)
                ?.apply {
                    WhereUtil.setOnClick(this) {v ->
                        handleNegativeTag(v.tag)
                    }
                }
    }

    override fun onDialogPositive(requestCode: Int) {
        // A positive answer on the navigate dialog goes to onNavigateConfirmedFromDialog, and on
        // the sharing dialog to onLocationSharingConfirmed; any other code is ignored.
        if (requestCode == CONFIRM_NAVIGATE_CODE) {
            presenter.onNavigateConfirmedFromDialog()
        } else if (requestCode == CONFIRM_LOCATION_SHARING_CODE) {
            presenter.onLocationSharingConfirmed()
        }
    }

    override fun onDialogNegative(requestCode: Int) {
        // Negative answers: the navigate dialog calls onNavigateConfirmed, location sharing calls
        // onLocationSharingDeclined, and any other code goes to the superclass.
        if (requestCode == CONFIRM_NAVIGATE_CODE) {
            presenter.onNavigateConfirmed()
        } else if (requestCode == CONFIRM_LOCATION_SHARING_CODE) {
            presenter.onLocationSharingDeclined()
        } else {
            super.onDialogNegative(requestCode)
        }
    }

    override fun setNewUserId(id: String) {
        // Passes the user switch straight to the presenter; the view keeps no user state of its
        // own.
        presenter.setNewUserId(id)
    }

    private fun handlePositiveTag(tag: Any) {
        // Routes by the tag that the show methods set; any other value shows the error dialog.
        when(tag) {
            ACCEPTED_MODE -> presenter.onAcceptedPositiveTapped()
            PENDING_MODE -> presenter.onPendingPositiveTapped()
            else -> showError()
        }
    }

    private fun handleNegativeTag(tag: Any) {
        when(tag) {
            ACCEPTED_MODE -> presenter.onAcceptedNegativeTapped()
            PENDING_MODE -> presenter.onPendingNegativeTapped()
            else -> showError()
        }
    }

    /**
     * Set the address lines in the card; the second line is hidden when it is empty.
     */
    private fun setAddress(address1: String?, address2: String?) {
        // A null or empty first line clears its text instead of being formatted into the
        // at-address string.
        if (address1.isNullOrEmpty()) {
            address1View?.text = null
        } else {
            address1View?.text = getFormattedString(R.string.pickmeup_at_address_or_place, address1!!) }
            // These two lines run whatever address1 holds. The second line is visible only when it
            // is non-empty, and its text is set even when hidden; for example, a null address2
            // gives a hidden view with no text.
            ViewUtils.setVisible(!address2.isNullOrEmpty(), address2View)
            address2View?.text = address2
        }
}
