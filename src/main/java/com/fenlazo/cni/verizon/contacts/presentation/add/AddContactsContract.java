/*
 * Contract between the Add Contacts view and its presenter. The presenter validates and saves
 * typed phone numbers. The view shows the formatted number, errors, the save button's state, save
 * completion, and a prompt when the number already exists as a contact.
 */
package com.fenlazo.cni.verizon.contacts.presentation.add;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;

/**
 * Add Contacts Contract
 */
public interface AddContactsContract {

    interface View extends ConductorContract.View {

        void showFormattedNumber(String formattedNumber);

        void showError(AddContactsErrorType errorType);

        void setButtonEnabled(boolean enabled);

        /**
         * Used for errors whose message needs a length limit.
         */
        void showErrorWithMaxLength(AddContactsErrorType errorType, int maxLength);

        void onContactSaved();

        /**
         * Receives the display name of the user being managed and the existing contact, so the
         * view can offer to change that contact's state.
         */
        void showExistingContact(String assignedUserName, UsageControlsContact contact);

    }

    interface Presenter extends ConductorContract.Presenter<View> {

        void addContact(String number);

        void validateNumber(String number);

        /**
         * Moves an existing contact to the state this screen manages.
         */
        void updateContact(UsageControlsContact contact);

    }

}
