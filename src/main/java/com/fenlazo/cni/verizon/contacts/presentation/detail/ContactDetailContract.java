/*
 * Declares the two sides of the contact detail screen: the View operations a presenter can ask for
 * (navigation, dialogs, list setup and data, dialing and texting) and a Presenter that also
 * handles list row callbacks and contact-method clicks.
 */
package com.fenlazo.cni.verizon.contacts.presentation.detail;

import com.fenlazo.cni.verizon.contacts.presentation.detail.viewholder.ContactDetailViewHolder;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.OnContactMethodClickedListener;

public interface ContactDetailContract {

    interface View extends ConductorContract.View {

        void showEditTrustState();

        void restartContactSync();

        void showMoreInfo();

        void initAdapter();

        void setData(ContactDetailViewModel viewModel);

        void callContact();

        void showCallDialog();

        void sendSms();

        void setUserName(String userName);
    }

    /**
     * Because the presenter is both listeners, ContactDetailView hands it to
     * ContactDetailViewHolder.Builder and to ContactsDialogView.
     */
    interface Presenter extends ConductorContract.Presenter<View>,
            ContactDetailViewHolder.AdapterCallbacks, OnContactMethodClickedListener {

    }
}
