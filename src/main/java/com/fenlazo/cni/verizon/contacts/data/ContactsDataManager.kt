package com.fenlazo.cni.verizon.contacts.data

import com.fenlazo.ring.commons.cni.models.Contact

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

internal interface ContactsDataManager {

    fun getContactsForUser(groupId: String, userId: String): Single<List<Contact>>
    fun refreshContacts(groupId: String, userId: String): Completable
    /**
     * Looks up only contacts already held in memory from earlier fetches or updates; it is empty
     * until one of those has run.
     */
    fun getContactByMdn(mdn: String): Maybe<Contact>

    /**
     * Obtain a locally cached list of contacts for the given userId
     */
    fun getStoredContacts(userId: String): Single<List<Contact>>

    /**
     * Obtain a locally cached contact with the given id
     */
    fun getContactById(contactId: String): Maybe<Contact>


    fun updateContact(groupId: String, userId: String, contact: Contact): Completable

    fun replaceContacts(groupId: String, userId: String, contacts: List<Contact>): Completable

    /**
     * phoneNumber picks which in-memory entry gets the new name, while contact is what gets
     * persisted.
     */
    fun saveContact(phoneNumber: String, contact: Contact): Completable

}
