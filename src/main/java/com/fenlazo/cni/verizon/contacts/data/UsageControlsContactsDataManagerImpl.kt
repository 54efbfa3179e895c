/*
 * Passes usage-controls contact and call block preference calls straight to the networking layer.
 * Only getContacts keeps state: each successful fetch replaces the contacts list, and
 * getContactByMdn searches that list without any network call. Until a fetch succeeds, lookups
 * return empty. Add, update, delete and state changes do not touch the list, so it reflects the
 * latest fetch only.
 */
package com.fenlazo.cni.verizon.contacts.data

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl
import com.fenlazo.ring.commons.cni.models.CallBlockPreferences
import com.fenlazo.ring.commons.cni.models.UsageControlsContact
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

/*
 * Wraps that networking impl and flows all contact calls through here
 */
internal class UsageControlsContactsDataManagerImpl @Inject constructor(val networking: UsageControlsContactsNetworkingImpl)
    : UsageControlsContactsDataManager {

    /**
     * Replaced as a whole on each successful fetch and never edited in place here.
     */
    private var contacts: MutableList<UsageControlsContact> = mutableListOf()

    override fun getContacts(groupId: String, userId: String): Single<List<UsageControlsContact>> {
        return networking.getContactsForUser(groupId, userId)
            .doOnSuccess { contacts = it.toMutableList() }
    }

    override fun getCallBlockPreferences(groupId: String, userId: String): Single<CallBlockPreferences> {
        return networking.getCallBlockPreferences(groupId, userId)
    }

    /**
     * The cached list keeps the old version of this contact until getContacts runs again.
     */
    override fun updateContact(groupId: String, userId: String, contact: UsageControlsContact): Completable {
        return networking.updateContact(groupId, userId, contact)
    }

    /**
     * Matches the mdn exactly as given, with no formatting, and searches the list held at call
     * time.
     */
    override fun getContactByMdn(mdn: String): Maybe<UsageControlsContact> {
        val contactStream = Maybe.just(contacts)
            .flattenAsObservable { it }
        // first cached contact with a matching mdn, or empty
        return WhereUtil.firstMatching(contactStream) { tlm -> tlm.mdn == mdn }
    }

    override fun saveCallBlockPreferences(groupId: String, userId: String, preferences: CallBlockPreferences): Completable {
        return networking.saveCallBlockPreferences(groupId, userId, preferences)
    }

    override fun addContact(groupId: String, userId: String, contact: UsageControlsContact): Completable {
        return networking.addContact(groupId, userId, contact)
    }

    override fun deleteContact(groupId: String, userId: String, contact: UsageControlsContact): Completable {
        return networking.deleteContact(groupId, userId, contact)
    }

    override fun updateContactState(
        groupId: String,
        userId: String,
        contact: UsageControlsContact,
        newState: UsageControlsContactState
    ): Single<UsageControlsContact> {
        // The updated contact returned here is not written into the cached list.
        return networking.updateContactState(groupId, userId, contact, newState)
    }
}
