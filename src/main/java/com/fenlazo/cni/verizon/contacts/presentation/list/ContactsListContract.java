/*
 * Contract for a list of usage-control contacts. The view renders a ContactsViewModel and shows
 * loading, load error, update error, no connection, load more, more info and contact detail. The
 * presenter loads and refreshes the list, removes contacts and handles cancel. It also receives
 * the row callbacks from the header and content view holders.
 */
package com.fenlazo.cni.verizon.contacts.presentation.list;

import com.fenlazo.cni.verizon.contacts.presentation.list.viewholder.ContactsContentViewHolder;
import com.fenlazo.cni.verizon.contacts.presentation.list.viewholder.ContactsHeaderViewHolder;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;

public interface ContactsListContract {
    interface View extends ConductorContract.View {
        void setData(ContactsViewModel contactsViewModel);

        void showLoading();

        void showLoadError(Throwable error);

        void showUpdateError(Throwable error);

        void showNoConnection();

        void hideLoadMore();

        void showLoadMore();

        void showMoreInfo();

        void showContactDetail(String state, UsageControlsContact contact);
    }

    interface Presenter extends ConductorContract.Presenter<View>,
            ContactsHeaderViewHolder.AdapterCallbacks,
            ContactsContentViewHolder.AdapterCallbacks {
        void loadContacts();

        void refreshView();

        void onCancel();

        void removeContact(UsageControlsContact contact);
    }
}
