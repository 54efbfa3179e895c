/*
 * Answers every ContactsService call with an empty or completed result and keeps no state: writes
 * complete at once, lookups emit an empty Maybe, and list queries emit an empty list. Since
 * saveContacts stores nothing, a following getContacts or findContact still yields nothing.
 */
package com.fenlazo.locator.bizlogic.contacts.noop

import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.ring.commons.cni.models.Contact
import com.fenlazo.ring.commons.cni.models.ContactTrustState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * NoOp for [ContactsService]
 */

class NoOpContactsService @Inject constructor(): ContactsService {
    /**
     * Null ids are accepted and ignored; they complete the same as any other input.
     */
    override fun deleteContact(groupId: String?, userId: String?, contactId: String?): Completable = Completable.complete()

    override fun updateContactName(groupId: String?, userId: String?, contactId: String?, name: String?): Completable = Completable.complete()

    override fun updateContactTrustState(groupId: String?, userId: String?, state: ContactTrustState?, contactId: String?): Completable = Completable.complete()

    override fun saveContacts(groupId: String, userId: String, contacts: List<Contact>): Completable = Completable.complete()

    /**
     * An empty Maybe completes without a value, so subscribers get onComplete rather than onError.
     */
    override fun findContact(userId: String, mdn: String): Maybe<Contact> = Maybe.empty()

    override fun getContact(contactId: String): Maybe<Contact> = Maybe.empty()

    override fun removeContact(groupId: String, userId: String): Completable = Completable.complete()

    /**
     * Builds a new empty mutable list on each call, while getContactsForUser emits listOf(); both
     * are empty.
     */
    override fun getContacts(groupId: String, userId: String): Single<List<Contact>> = Single.just(mutableListOf())

    override fun getContactsForUser(userId: String): Single<List<Contact>> = Single.just(listOf())
}
