package com.fenlazo.cni.verizon.contacts.presentation.contactrankings

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract of the contact rankings screen: the child's contacts in rank order.
 */
interface ContactRankingsContract {

    interface View : ConductorContract.View {
        fun setupList()
        fun showItems(items: MutableList<ViewModel>)
        fun showErrorDialog(titleResId: Int, messageResId: Int)
        fun syncParentContacts()
        fun openContactDetail(contactId: String)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        /** Whether the parent's contact sync was already opened from this screen. */
        var hasSyncStarted: Boolean

        fun loadRankings()
        fun onContactSelected(item: ViewModel)
    }

    /** One row: the contact's rank (1 = first), name and number. */
    data class ViewModel(val contactId: String, val rank: Int, val name: String, val number: String)
}
