package com.fenlazo.cni.verizon.contacts.data

import com.fenlazo.ring.commons.cni.models.CallBlockPreferences
import com.fenlazo.ring.commons.cni.models.UsageControlsContact
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * A member's usage-controls contacts (allowed and blocked numbers) and call-block preferences.
 */
interface UsageControlsContactsDataManager {
    fun getContacts(groupId: String, userId: String): Single<List<UsageControlsContact>>
    fun getCallBlockPreferences(groupId: String, userId: String): Single<CallBlockPreferences>
    fun updateContact(groupId: String, userId: String, contact: UsageControlsContact): Completable
    /** From the contacts the last getContacts loaded. */
    fun getContactByMdn(mdn: String): Maybe<UsageControlsContact>
    fun saveCallBlockPreferences(groupId: String, userId: String, preferences: CallBlockPreferences): Completable
    fun addContact(groupId: String, userId: String, contact: UsageControlsContact): Completable
    fun deleteContact(groupId: String, userId: String, contact: UsageControlsContact): Completable
    fun updateContactState(groupId: String, userId: String, contact: UsageControlsContact,
                           newState: UsageControlsContactState): Single<UsageControlsContact>
}
