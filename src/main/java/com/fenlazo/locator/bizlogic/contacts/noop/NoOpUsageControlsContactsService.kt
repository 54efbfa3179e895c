/*
 * Answers UsageControlsContactsService calls without storing anything: set, add and remove calls
 * complete at once, lookups emit empty results, and the two methods returning preferences or an
 * updated contact throw UnsupportedOperationException. Callers that may receive this class must
 * avoid those two methods or catch the exception.
 */
package com.fenlazo.locator.bizlogic.contacts.noop

import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService
import com.fenlazo.ring.commons.cni.models.CallBlockPreferences
import com.fenlazo.ring.commons.cni.models.UsageControlsContact
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * NoOp for [UsageControlsContactsService]
 */

class NoOpUsageControlsContactsService @Inject constructor() : UsageControlsContactsService {
    /**
     * No number ever matches, so the Maybe completes empty.
     */
    override fun findUsageControlsContact(mdn: String): Maybe<UsageControlsContact> = Maybe.empty()

    override fun setCallBlockPreferences(groupId: String, userId: String, preferences: CallBlockPreferences): Completable = Completable.complete()

    /**
     * Throws from the call itself instead of returning Single.error, so the exception bypasses Rx
     * error handling and reaches the caller directly.
     */
    override fun getCallBlockPreferences(groupId: String, userId: String): Single<CallBlockPreferences> {
        throw UnsupportedOperationException()
    }

    /**
     * Also throws before any Single exists; no updated contact is ever produced.
     */
    override fun updateUsageControlsContactState(groupId: String, userId: String, contact: UsageControlsContact, newState: UsageControlsContactState): Single<UsageControlsContact> {
        throw UnsupportedOperationException()
    }

    override fun removeUsageControlsContact(groupId: String, userId: String, contact: UsageControlsContact): Completable = Completable.complete()

    override fun addUsageControlsContact(groupId: String, userId: String, contact: UsageControlsContact): Completable = Completable.complete()

    /**
     * Emits an empty list for any state filter.
     */
    override fun listUsageControlsContacts(groupId: String, userId: String, state: UsageControlsContactState): Single<List<UsageControlsContact>> = Single.just(listOf())

}
