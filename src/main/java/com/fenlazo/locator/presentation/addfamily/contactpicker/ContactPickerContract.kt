package com.fenlazo.locator.presentation.addfamily.contactpicker

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Picking the number of the member being added from the address book, or typing it in.
 */
interface ContactPickerContract {

    interface View : ConductorContract.View {
        /** Numbers under a header per first letter of the name. */
        fun showContacts(contacts: List<SelectableContact>)

        /** Hands the number back to the screen that asked for it. */
        fun returnPhoneNumber(number: String)

        fun showManualEntry(userId: String?)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onContactClicked(contact: PhoneNumberContact)

        fun onEnterNumberClicked()
    }
}
