/*
 * Reads the address book on the io scheduler and turns each contact into one entry per number. It
 * groups the entries by first letter and hands the list to the view on the ui scheduler. Clicks on
 * a number or on manual entry go straight back to the view. A failed read is only logged, and the
 * view is left as it was.
 */
package com.fenlazo.locator.presentation.addfamily.contactpicker

import com.fenlazo.android_location.addTo
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.subscribeBy

/**
 * Lists the address book's numbers by name (a header per first letter); the number picked, or one
 * typed in by hand, goes back to the screen that asked for it.
 */
class ContactPickerPresenter(
    private val userId: String?,
    private val phoneContactService: PhoneContactService
) : BasePresenter<ContactPickerContract.View>(), ContactPickerContract.Presenter {

    override fun loadData() {
        // A contact without a name is listed under its number, so it sorts and groups by the
        // number's first character.
        phoneContactService.getPhoneContacts()
            .map { contacts -> group(contacts.flatMap { c -> c.phoneNumbers.map { PhoneNumberContact(c.name ?: it, it) } }) }
            .subscribeOn(Rx2Schedulers.io())
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(onError = { Log.e(it, "Could not read the contacts") },
                onSuccess = { view?.showContacts(it) })
            .addTo(disposables)
    }

    override fun onContactClicked(contact: PhoneNumberContact) {
        view?.returnPhoneNumber(contact.number)
    }

    override fun onEnterNumberClicked() {
        view?.showManualEntry(userId)
    }

    companion object {
        fun group(numbers: List<PhoneNumberContact>): List<SelectableContact> {
            val list = ArrayList<SelectableContact>()
            // Sorting before grouping keeps the letters in order, because groupBy keeps first-seen
            // order. Names compare lowercased but group by the uppercased first character, so
            // "anna", "Bob", "alex" become header A, alex, anna, then header B, Bob. An empty name
            // gets an empty header.
            numbers.sortedBy { it.name.lowercase() }.groupBy { it.name.take(1).uppercase() }.forEach { (letter, entries) ->
                list.add(HeaderContact(letter))
                list.addAll(entries)
            }
            return list
        }
    }
}
