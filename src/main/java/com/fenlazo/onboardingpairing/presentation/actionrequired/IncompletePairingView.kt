/*
 * Shows the incomplete-pairing step screen from three inputs: the invited users, an onboarding
 * flag and a flag saying whether both device types are involved. These inputs are stored in the
 * Bundle, so the controller can be rebuilt from it. The title text follows the device-type flag.
 * The got-it button hands control to the presenter, which drives the UI back through the contract
 * methods showConnectLaterDialog and showAction. Dialog results come back by request code:
 * onPositiveButtonClicked and onDialogDismissed route each code to a presenter call or to
 * navigation.
 */
package com.fenlazo.onboardingpairing.presentation.actionrequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf

import com.fenlazo.android_location.onClick
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingInviteDevicesFinishAction
import com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.navigator.Action

/**
 * Bundle keys. The secondary constructor writes them and the property initializers read them, so
 * both sides must use the same key strings.
 */
private const val INVITED_USERS = "INVITED_USERS"
private const val IS_ONBOARDING = "IS_ONBOARDING"
private const val HAS_BOTH_DEVICE_TYPES = "HAS_BOTH_DEVICE_TYPES"

// Dialog request codes
private const val GO_BACK_REQ = 1
/**
 * Must stay distinct from GO_BACK_REQ, because both dialog callbacks branch only on the request
 * code.
 */
private const val GOT_IT_REQ = 0

class IncompletePairingView(bundle: Bundle? = null) :
        BaseToolbarController<IncompletePairingContract.View, IncompletePairingContract.Presenter>(bundle),
        IncompletePairingContract.View {

    /**
     * The list is copied into an ArrayList so it is stored in a form that getStringArrayList reads
     * back in the initializers below.
     */
    constructor(invitedUsers: List<String>, isOnboarding: Boolean, hasBothDeviceTypes: Boolean) : this(bundleOf(
            INVITED_USERS to ArrayList(invitedUsers),
            IS_ONBOARDING to isOnboarding,
            HAS_BOTH_DEVICE_TYPES to hasBothDeviceTypes
    ))

    /**
     * With a null bundle, the defaults are false, false and an empty list, so the title falls back
     * to the one-type text.
     */
    private val hasBothDeviceTypes = bundle?.getBoolean(HAS_BOTH_DEVICE_TYPES) ?: false
    private val isOnboarding = bundle?.getBoolean(IS_ONBOARDING) ?: false
    private val invitedUsers = bundle?.getStringArrayList(INVITED_USERS)?.toList() ?: emptyList()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.incomplete_pairing_layout, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The click does not navigate directly. The presenter decides whether the connect-later
        // dialog is needed.
        view.findViewById<Button>(R.id.got_it_button).onClick {
            presenter.showConnectLaterDialogIfAnyUnpaired()
        }
        // For example, hasBothDeviceTypes = true selects step_incomplete_pairing_both_types, and
        // false selects step_incomplete_pairing_one_type.
        if (hasBothDeviceTypes) {
            view.findViewById<TextView>(R.id.step_title).setText(R.string.step_incomplete_pairing_both_types)
        } else {
            view.findViewById<TextView>(R.id.step_title).setText(R.string.step_incomplete_pairing_one_type)
        }
    }

    /**
     * The presenter gets the flags read from the Bundle, so a rebuilt controller hands it the same
     * inputs.
     */
    override fun createPresenterInstance(): IncompletePairingContract.Presenter =
            IncompletePairingContract.Injector.create(isOnboarding, invitedUsers).getPresenter()

    override fun getTitle() = getString(R.string.connect_devices_title)

    /**
     * A positive click with request code 1 calls presenter.onGoBack(). Code 0 navigates to the
     * finish action. Any other code goes to the base class.
     */
    override fun onPositiveButtonClicked(requestCode: Int) {
        when (requestCode) {
            GO_BACK_REQ -> presenter.onGoBack()
            GOT_IT_REQ -> showAction(OnboardingInviteDevicesFinishAction())
            else -> super.onPositiveButtonClicked(requestCode)
        }
    }

    /**
     * Only GO_BACK_REQ dismissals trigger a presenter call. Other codes are ignored here, and
     * super is not called.
     */
    override fun onDialogDismissed(requestCode: Int) {
        when (requestCode) {
            GO_BACK_REQ -> presenter.onFinishLater()
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its buttons. Its results return
     * under GO_BACK_REQ to the two callbacks above.
     */
    override fun showConnectLaterDialog() {
        createDialogBuilder()
                .setTitle(R.string.connect_later_dialog_title)
                .setMessage(R.string.connect_later_dialog_message)
                .setPositiveButton(R.string.connect_later_dialog_positive_button)
                .setNegativeButton(R.string.connect_later_dialog_negative_button)
                .setRequestCode(GO_BACK_REQ)
                .setCancelable(false)
                .show()
    }

    /**
     * Navigation requests from the presenter go straight to the base controller's navigate.
     */
    override fun showAction(action: Action<*>) {
        navigate(action)
    }
}
