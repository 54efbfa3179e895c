/*
 * Loads contacts over the network and keeps two in-memory caches: one shared fetch per userId in
 * pendingRequests, and an index from formatted mdn to contact in contactsByMdn. A fetch fills the
 * index first, then copies onto each returned contact the name of the first indexed contact found
 * for one of its numbers. The same name copying runs on contacts read by id from dataStore. A
 * cached fetch is dropped after the timeout, on error, on refresh and on update, so the next
 * getContactsForUser call goes to the network again.
 */
package com.fenlazo.cni.verizon.contacts.data

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.cni.models.Contact
import com.fenlazo.util.java.Conf

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/*
 * Wraps that networking impl and flows all contact calls through here
 */
internal class ContactsDataManagerImpl @Inject constructor(val networking: ContactsNetworkingImpl, val dataStore: ContactsDataStore) : ContactsDataManager {

    /**
     * Keyed by userId and guarded by synchronizing on the map itself, so concurrent callers for
     * one user share a single cached network call.
     */
    private val pendingRequests: MutableMap<String, Single<List<Contact>>> = mutableMapOf()
    /**
     * Written from Rx callbacks and read by callers, hence the synchronized wrapper; when two
     * contacts share a number, the one written last wins.
     */
    private val contactsByMdn: MutableMap<String, Contact> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Minutes a successful fetch stays cached; defaults to 1.
     */
    private val fetchTimeoutMinutes: Long = Conf.getLong("CONTACT_FETCH_TIMEOUT_MINUTES", 1)

    override fun getContactsForUser(groupId: String, userId: String): Single<List<Contact>> {
        var request: Single<List<Contact>>?

        synchronized(pendingRequests) {
            request = pendingRequests[userId]
            Log.d("contacts cached request: ${request != null} for user $userId")

            // The chain ends in cache(), so the network call runs on first subscription and later
            // subscribers get the same list until the entry is removed.
            if (request == null) {
                Log.d("get contact network call")
                request = networking.getContactsForUser(groupId, userId)
                        .doOnSuccess { contactList ->  buildContactMdnMap(contactList) }
                        .doOnSuccess {
                            // after fetchTimeoutMinutes, remove the pending request to allow a fresh request later
                            Observable.timer(fetchTimeoutMinutes, TimeUnit.MINUTES)
                                    .subscribe {
                                        // Removes whatever request is stored for userId when the
                                        // timer fires, not only the one that started it.
                                        synchronized(pendingRequests) {
                                            pendingRequests.remove(userId)
                                        }
                                    }
                        }
                        .doOnError { error -> handleFetchFailure(error, userId) }
                        .flattenAsObservable { it }
                        // add names from contacts API if necessary
                        .doOnNext { contact ->
                            val contactsMatchingMdn = contact.phoneNumbers.mapNotNull { contactsByMdn[WhereUtil.formatMdn(it)] } // filter for phone numbers in contact that exist
                            // Numbers are checked in the contact's own order, so for numbers [A,
                            // B] mapping to X and Y, the name comes from X.
                            val contactWithNameMdn = contactsMatchingMdn.firstOrNull()
                            contactWithNameMdn?.apply { contact.name = this.name }
                        }.toList().cache()
            }
            pendingRequests[userId] = request as Single<List<Contact>>
        }
        return request as Single<List<Contact>>
    }

    /**
     * Removing first makes getContactsForUser build a new request instead of returning the cached
     * one.
     */
    override fun refreshContacts(groupId: String, userId: String): Completable {
        synchronized(pendingRequests) {
            pendingRequests.remove(userId)
        }
        return getContactsForUser(groupId, userId)
                .ignoreElement()
    }

    override fun getContactByMdn(mdn: String): Maybe<Contact> {
        val formattedMdn = WhereUtil.formatMdn(mdn)
        val contact = contactsByMdn[formattedMdn]
        return if (contact == null) Maybe.empty() else Maybe.just(contact)
    }


    override fun getStoredContacts(userId: String): Single<List<Contact>> {
        return dataStore.getContacts(userId)
    }

    /**
     * Without this removal, cache() would replay the same error to every later caller for this
     * user.
     */
    private fun handleFetchFailure(e: Throwable, userId: String) {
        Log.e(e, "Failure during contacts fetch for userId=$userId. Resetting request.")
        synchronized(pendingRequests) {
            pendingRequests.remove(userId)
        }
    }

    /**
     * Names come only from the in-memory index, so nothing is added before a fetch has filled it.
     */
    override fun getContactById(contactId: String): Maybe<Contact> {
        return dataStore.getContactWithId(contactId)
                // add names from contacts API if necessary
                .doOnSuccess { contact ->
                    val contactsMatchingMdn = contact.phoneNumbers.mapNotNull { contactsByMdn[WhereUtil.formatMdn(it)] } // filter for phone numbers in contact that exist
                    val contactWithNameMdn = contactsMatchingMdn.firstOrNull()
                    contactWithNameMdn?.apply { contact.name = this.name }
                }
    }

    /**
     * The index is updated only after the network update completes, while the cached list is
     * dropped right away.
     */
    override fun updateContact(groupId: String, userId: String, contact: Contact): Completable {
        synchronized(pendingRequests) {
            pendingRequests.remove(userId)
            return networking.updateContact(groupId, userId, contact)
                    .doOnComplete { contact.phoneNumbers.forEach { contactsByMdn[WhereUtil.formatMdn(it)] = contact } }
        }
    }

    override fun replaceContacts(groupId: String, userId: String, contacts: List<Contact>): Completable {
        return networking.updateContacts(groupId, userId, contacts)
    }

    override fun saveContact(phoneNumber: String, contact: Contact): Completable {
        // Renames only a number already in the index; the store save happens either way.
        contactsByMdn[WhereUtil.formatMdn(phoneNumber)]?.name = contact.name
        return dataStore.saveContact(contact).ignoreElements()
    }

    /**
     * Runs before the per-contact name pass, so that pass sees this fetch's numbers.
     */
    private fun buildContactMdnMap(contacts: List<Contact>) {
        Log.d("build contact mdn map")
        contacts.forEach { contact -> contact.phoneNumbers.forEach { number -> contactsByMdn[WhereUtil.formatMdn(number)] = contact } }
    }
}
