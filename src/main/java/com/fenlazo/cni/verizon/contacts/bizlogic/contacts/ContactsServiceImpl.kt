package com.fenlazo.cni.verizon.contacts.bizlogic.contacts

import com.fenlazo.cni.verizon.contacts.data.ContactsDataManager
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.ring.commons.cni.models.Contact
import com.fenlazo.ring.commons.cni.models.ContactTrustState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * A member's contacts (watch list and trusted), through the contacts data manager: a change to one
 * contact is sent as that contact, a removal as the member's list without it.
 */
internal class ContactsServiceImpl @Inject constructor(
        private val contactsDataManager: ContactsDataManager) : ContactsService {

    override fun getContacts(userId: String, groupId: String): Single<List<Contact>> =
            contactsDataManager.getContactsForUser(groupId, userId)

    override fun getContact(contactId: String): Maybe<Contact> = contactsDataManager.getContactById(contactId)

    override fun getContactsForUser(userId: String): Single<List<Contact>> = contactsDataManager.getStoredContacts(userId)

    /** The member's contact with that id, or with that phone number (callers pass either). */
    override fun findContact(userId: String, contactId: String): Maybe<Contact> =
            contactsDataManager.getStoredContacts(userId).flatMapMaybe { contacts ->
                contacts.firstOrNull { it.id == contactId || it.phoneNumbers.contains(contactId) }
                        ?.let { Maybe.just(it) } ?: Maybe.empty()
            }

    override fun saveContacts(userId: String, groupId: String, newContacts: List<Contact>): Completable =
            contactsDataManager.replaceContacts(groupId, userId, newContacts)

    /** The member's list is replaced per group, and this call names none: use [deleteContact]. */
    override fun removeContact(userId: String, contactId: String): Completable =
            Completable.error(UnsupportedOperationException("removing a contact needs its group; deleteContact takes it"))

    override fun deleteContact(userId: String, groupId: String, phoneNumber: String): Completable =
            contactsDataManager.getStoredContacts(userId).flatMapCompletable { contacts ->
                contactsDataManager.replaceContacts(groupId, userId, contacts.filter { !it.phoneNumbers.contains(phoneNumber) })
            }

    override fun updateContactName(userId: String, groupId: String, phoneNumber: String, newName: String): Completable =
            contactsDataManager.getContactByMdn(phoneNumber).flatMapCompletable { contact ->
                contact.name = newName
                contactsDataManager.updateContact(groupId, userId, contact)
            }

    override fun updateContactTrustState(userId: String, groupId: String, newTrustState: ContactTrustState, contactId: String): Completable =
            contactsDataManager.getContactById(contactId).flatMapCompletable { contact ->
                contact.trustState = newTrustState
                contactsDataManager.updateContact(groupId, userId, contact)
            }
}
