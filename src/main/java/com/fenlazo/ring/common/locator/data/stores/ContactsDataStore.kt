package com.fenlazo.ring.common.locator.data.stores

import com.fenlazo.ring.commons.cni.models.Contact
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The children's contacts kept on this device.
 */
interface ContactsDataStore {
    /** The stored contacts of that child (empty when none). */
    fun getContacts(userId: String): Single<List<Contact>>

    fun getContactWithId(contactId: String): Maybe<Contact>

    /** Stores or replaces the contact; emits whether it was stored. */
    fun saveContact(contact: Contact): Observable<Boolean>

    /** Puts the contacts in place of that child's stored contacts. */
    fun replaceContacts(userId: String, contacts: List<Contact>): Completable
}
