/*
 * Defines both sides of the trust-state edit screen: the view shows a contact and a user name and
 * reacts to a successful save, and the presenter switches between regular and watchlist and saves
 * the choice.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit.truststate;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.Contact;

/**
 * Contract for Trust State
 *
 */
public interface EditTrustStateContract {

    interface View extends ConductorContract.View {
        void showContact(Contact contact);

        void setUserName(String userName);

        void onSaveSuccess();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void setRegularTrustState();

        void setWatchlistTrustState();

        void saveTrustState();
    }
}
