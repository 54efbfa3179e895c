/*
 * Loads the child's contacts when the view attaches and shows them as rows numbered from 1 in the
 * order the service returns them. Results are delivered on the UI scheduler. A load that returns
 * no contacts opens the parent's contact sync, guarded by hasSyncStarted so it happens at most
 * once per presenter. A failed load is logged and shown as a generic error dialog. A selected row
 * is tracked by its rank before its detail opens.
 */
package com.fenlazo.cni.verizon.contacts.presentation.contactrankings

import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import javax.inject.Inject

/**
 * Lists the child's contacts in the order the contacts service ranks them. With no contacts yet,
 * the parent's contact sync is opened once.
 */
class ContactRankingsPresenter @Inject constructor(private val userId: String,
                                                   private val groupId: String,
                                                   private val contactsService: ContactsService,
                                                   private val analytics: ContactAnalytics)
    : BasePresenter<ContactRankingsContract.View>(), ContactRankingsContract.Presenter {

    /**
     * Only ever set to true here. Because it is part of the contract, other code can also read or
     * set it.
     */
    override var hasSyncStarted = false

    /**
     * setupList is called before loadRankings, so the list exists before showItems can be called.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        view?.setupList()
        loadRankings()
    }

    override fun loadRankings() {
        // Rank is the index plus one: contacts [A, B] become A with rank 1 and B with rank 2. A
        // missing phone number becomes an empty string.
        addDisposable(contactsService.getContacts(userId, groupId)
                .map { contacts -> contacts.mapIndexed { index, contact ->
                    ContactRankingsContract.ViewModel(contact.id, index + 1, contact.displayName, contact.phoneNumber ?: "")
                }.toMutableList() }
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ items ->
                    view?.showItems(items)
                    // If the first load returns [], the empty list is shown and the sync opens. If
                    // a later reload is still empty, only the empty list is shown.
                    if (items.isEmpty() && !hasSyncStarted) {
                        hasSyncStarted = true
                        view?.syncParentContacts()
                    }
                }, { error ->
                    Log.e(error, "Could not load contact rankings")
                    // Every kind of load error ends in the same dialog.
                    view?.showErrorDialog(R.string.error_title, R.string.error_fatal_message)
                }))
    }

    override fun onContactSelected(item: ContactRankingsContract.ViewModel) {
        // Analytics receives the row's rank, not the contact id.
        analytics.trackTopSelectPerson(item.rank)
        view?.openContactDetail(item.contactId)
    }
}
