/*
 * Declares both sides of the edit-contact screen. The View side holds the calls that show the
 * contact, an error or a saved result, and the Presenter side holds the single save action.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.Contact;

public interface EditContactContract {

    interface View extends ConductorContract.View {

        void showGenericError();
        void showEmptyNameError();
        void showNameExistsError();
        void showContact(Contact contact);
        void onContactSaved();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void saveContactName(String contactName);
    }

}
