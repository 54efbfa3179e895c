package com.fenlazo.cni.verizon.contacts.presentation;

import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract of the Contacts landing screen: which optional rows it shows.
 */
public interface ContactsLandingContract {

    interface View extends ConductorContract.View {
        void showKidsPlanTrustedContacts();

        void showContactRankingsItem();

        void showBlockContactsItem();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onBackPressed();
    }
}
