package com.fenlazo.locator.bizlogic.contacts

import com.fenlazo.ring.commons.cni.models.CallBlockPreferences
import com.fenlazo.ring.commons.cni.models.UsageControlsContact
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The carrier's trusted/blocked contact lists of a member and the member's call-block preferences.
 */
interface UsageControlsContactsService {

    fun findUsageControlsContact(mdn: String): Maybe<UsageControlsContact>

    fun setCallBlockPreferences(groupId: String, userId: String, preferences: CallBlockPreferences): Completable

    fun getCallBlockPreferences(groupId: String, userId: String): Single<CallBlockPreferences>

    fun updateUsageControlsContactState(groupId: String, userId: String, contact: UsageControlsContact,
                                        newState: UsageControlsContactState): Single<UsageControlsContact>

    fun removeUsageControlsContact(groupId: String, userId: String, contact: UsageControlsContact): Completable

    fun addUsageControlsContact(groupId: String, userId: String, contact: UsageControlsContact): Completable

    fun listUsageControlsContacts(groupId: String, userId: String, state: UsageControlsContactState): Single<List<UsageControlsContact>>

    /** The contact screens' name for findUsageControlsContact. */
    fun getContact(mdn: String): Maybe<UsageControlsContact> = findUsageControlsContact(mdn)

    /** The contact screens' name for updateUsageControlsContactState. */
    fun setContactState(groupId: String, userId: String, contact: UsageControlsContact,
                        newState: UsageControlsContactState): Single<UsageControlsContact> =
            updateUsageControlsContactState(groupId, userId, contact, newState)

    /** The contact screens' name for addUsageControlsContact. */
    fun addContact(groupId: String, userId: String, contact: UsageControlsContact): Completable =
            addUsageControlsContact(groupId, userId, contact)

    /** The contact list's name for removeUsageControlsContact; it passes the user id first. */
    fun deleteContact(userId: String, groupId: String, contact: UsageControlsContact): Completable =
            removeUsageControlsContact(groupId, userId, contact)
}
