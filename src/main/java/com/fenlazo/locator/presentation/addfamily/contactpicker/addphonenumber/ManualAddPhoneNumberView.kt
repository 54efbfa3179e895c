/*
 * Controller screen where the user types a phone number for a contact and sends it back to the
 * hosting activity as its result. The user id travels in the constructor bundle; the presenter is
 * built from it and later fills the title with the contact's name. When the client flags give a
 * default phone region, input is parsed and validated with libphonenumber and returned in E.164
 * form. Otherwise the raw text is returned unchanged. In both modes the send button is enabled
 * whenever the field is non-empty.
 */
package com.fenlazo.locator.presentation.addfamily.contactpicker.addphonenumber

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.fenlazo.android_location.afterTextChanged
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import kotlinx.android.synthetic.main.view_add_phone_number_manually.view.*

/**
 * Manual phone number entry view.
 */
class ManualAddPhoneNumberView(val bundle: Bundle?) :
        BaseToolbarController<ManualAddPhoneNumberContract.View, ManualAddPhoneNumberContract.Presenter>(bundle),
        ManualAddPhoneNumberContract.View {

    companion object {
        // Key used to return the phone number to the parent
        const val EXTRA_PAIRING_PHONE_NUMBER = "EXTRA_PAIRING_PHONE_NUMBER"

        // Where the view stores the associated user id.
        private const val USER_ID = "USER_ID"
    }

    // Stores the user id under USER_ID so the userId getter can read it back from the same bundle.
    constructor(userId: String) : this(
            Bundle().apply {
                putString(USER_ID, userId)
            }
    )

    override fun shouldShowDivider() = false

    override fun createPresenterInstance(): ManualAddPhoneNumberContract.Presenter {
        // The component gets the SDK provisions and a UserIdModule carrying this screen's user id,
        // which supply the presenter's constructor arguments.
        return DaggerManualAddPhoneNumberContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.get())
                .setUserIdModule(UserIdModule(userId))
                .build()
                .createPresenter()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        view.btn_send_invite.setOnClickListener {
            submitPhoneNumber()
        }

        // With phone number validation, the error is cleared as soon as the number becomes valid.
        if (isPhoneValidationEnabled()) {
            // In validation mode the error is only cleared while typing, never set; it is shown
            // only by submitPhoneNumber. This way a half-typed number is not flagged on every
            // keystroke.
            view.phone_number.afterTextChanged {
                val phoneNumber = parseNumber(view.phone_number.text.toString())
                if (phoneNumber != null) {
                    showPhoneError(false)
                }
                // Enabling depends only on the field being non-empty, not on validity, so an
                // invalid number can still be submitted and then shows the error.
                view.btn_send_invite.isEnabled = !(view.phone_number.text.isNullOrEmpty())
            }
        } else {
            view.phone_number.afterTextChanged {
                view.btn_send_invite.isEnabled = !(view.phone_number.text.isNullOrEmpty())
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_add_phone_number_manually, container, false)
    }

    override fun showContactName(name: String) {
        viewOrThrow.title.text = getString(R.string.add_family_pair_manually_title, name)
    }

    private fun submitPhoneNumber() {
        val rawPhoneNumber = viewOrThrow.phone_number.text.toString()

        // If we are not doing phone validation, then just return the unparsed value.
        if (isPhoneValidationEnabled()) {
            val normalizedPhoneNumber = parseNumber(rawPhoneNumber)

            // One call both shows and hides the error, keyed on whether parsing produced a valid
            // number.
            showPhoneError(normalizedPhoneNumber == null)

            if (normalizedPhoneNumber != null) {
                // For example, with default region US, "(650) 253-0000" parses to a valid number
                // and is returned as "+16502530000".
                returnPhoneNumber(PhoneNumberUtil.getInstance()
                        .format(normalizedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164))
            }
        } else {
            returnPhoneNumber(rawPhoneNumber)
        }
    }

    /**
     * Returns the parsed phone number if it is valid, or null otherwise.
     */
    private fun parseNumber(phoneNumber: String): Phonenumber.PhoneNumber? {
        val phoneUtil = PhoneNumberUtil.getInstance()
        var number: Phonenumber.PhoneNumber? = null

        try {
            // The default region is needed only for numbers without a leading + and country code.
            // A parse failure is logged and leaves number null.
            number = phoneUtil.parse(phoneNumber, ClientFlags.get().defaultPhoneRegion)

        } catch (e: NumberParseException) {
            Log.e("Exception while parsing number: $phoneNumber, ${e.message}")
        }

        // A number that parses but is not valid for its region is also rejected, so callers see
        // null in both cases.
        if (number != null && phoneUtil.isValidNumber(number)) {
            return number
        }

        return null
    }

    // Shows the error on the View
    private fun showPhoneError(isError: Boolean) {
        val field = viewOrThrow.phone_number_layout
        if (isError) {
            field.isErrorEnabled = true
            field.error = getString(R.string.contact_picker_invalid_number_message)
        } else {
            field.isErrorEnabled = false
        }
    }

    // If the controller is no longer attached to an activity, nothing is returned and the screen
    // stays open.
    private fun returnPhoneNumber(phoneNumber: String?) {
        val activity = activity

        if (activity != null) {
            val view = activity.findViewById<View>(android.R.id.content)
            if (view != null) {
                // The keyboard is hidden using the content view's window token before the activity
                // finishes, so it does not linger over the previous screen.
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }

            // The parent reads the number back under EXTRA_PAIRING_PHONE_NUMBER together with
            // RESULT_OK.
            val resultData = Intent().apply { putExtra(EXTRA_PAIRING_PHONE_NUMBER, phoneNumber) }
            activity.setResult(Activity.RESULT_OK, resultData)

            // Finish the view
            activity.finish()
        }
    }

    // Validation is on only when the client flags supply a non-empty default region.
    private fun isPhoneValidationEnabled(): Boolean {
        return ClientFlags.get().defaultPhoneRegion.isNotEmpty()
    }

    // The non-null assertion throws if the controller was built with a null bundle or one without
    // USER_ID.
    private val userId: String
        get() = bundle?.getString(USER_ID)!!
}
