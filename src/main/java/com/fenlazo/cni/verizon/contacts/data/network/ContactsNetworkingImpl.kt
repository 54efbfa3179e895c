package com.fenlazo.cni.verizon.contacts.data.network

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore
import com.fenlazo.ring.commons.cni.models.Contact
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.ContactsApi
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The contacts calls of the gateway. What the gateway sends or accepts is kept in the contacts
 * store, as the child's contacts.
 */
class ContactsNetworkingImpl @Inject constructor(
        val contactsApi: ContactsApi,
        val contactsDataStore: ContactsDataStore,
        val accessTokenValidator: AccessTokenValidator) {

    fun getContactsForUser(groupId: String, userId: String): Single<List<Contact>> =
            accessTokenValidator.getAccessTokenOrError()
                    .flatMap { contactsApi.getContacts(it, groupId, userId, CorrelationId.get(), UserAgent.get()) }
                    .flatMap { contacts ->
                        contacts.forEach { it.setUserId(userId) }
                        contactsDataStore.replaceContacts(userId, contacts).toSingleDefault(contacts)
                    }

    fun updateContact(groupId: String, userId: String, contact: Contact): Completable =
            accessTokenValidator.getAccessTokenOrError()
                    .flatMapCompletable { contactsApi.updateContact(it, groupId, userId, contact.id, contact, CorrelationId.get(), UserAgent.get()) }
                    .andThen(contactsDataStore.saveContact(contact.setUserId(userId)).ignoreElements())

    fun updateContacts(groupId: String, userId: String, contacts: List<Contact>): Completable =
            accessTokenValidator.getAccessTokenOrError()
                    .flatMapCompletable { contactsApi.updateContacts(it, groupId, userId, contacts, CorrelationId.get(), UserAgent.get()) }
                    .andThen(Completable.defer {
                        contacts.forEach { it.setUserId(userId) }
                        contactsDataStore.replaceContacts(userId, contacts)
                    })
}
