/*
 * Wraps the gateway's usage-controls calls for a child's blocked and trusted numbers and
 * call-block preferences in RxJava types. Each method first gets an access token from
 * accessTokenValidator and, only once it arrives, makes the API call with the token, the group and
 * user ids, a correlation id and the user agent. Deletes go through contactDeleteApi and every
 * other call through usageControlsApi. Both update methods share the private update call:
 * updateContact keeps only success or failure, while updateContactState returns the contact the
 * gateway sends back.
 */
package com.fenlazo.cni.verizon.contacts.data.network

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.cni.models.CallBlockPreferences
import com.fenlazo.ring.commons.cni.models.UsageControlsContact
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.UsageControlsApi
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The usage-controls contacts calls of the gateway: a child's trusted and blocked numbers and
 * call-block preferences.
 */
class UsageControlsContactsNetworkingImpl @Inject constructor(
        val usageControlsApi: UsageControlsApi,
        val contactDeleteApi: ContactDeleteApi,
        val accessTokenValidator: AccessTokenValidator) {

    /**
     * A getter, so each access builds a new token Single and each call subscribes to it on its
     * own. An error from the token Single ends the chain before flatMap runs, so the gateway is
     * never called.
     */
    private val token: Single<String>
        get() = accessTokenValidator.getAccessTokenOrError()

    /**
     * CorrelationId.get() and UserAgent.get() sit inside the lambda, so they are read when the
     * token arrives, not when this method is called.
     */
    fun getContactsForUser(groupId: String, userId: String): Single<List<UsageControlsContact>> =
            token.flatMap { usageControlsApi.getUsageControlsContacts(it, groupId, userId, CorrelationId.get(), UserAgent.get()) }

    fun getCallBlockPreferences(groupId: String, userId: String): Single<CallBlockPreferences> =
            token.flatMap { usageControlsApi.getCallBlockPreferences(it, groupId, userId, CorrelationId.get(), UserAgent.get()) }

    /**
     * flatMapCompletable ends the chain with the Completable the API call gives back, so only
     * success or failure reaches the caller.
     */
    fun saveCallBlockPreferences(groupId: String, userId: String, preferences: CallBlockPreferences): Completable =
            token.flatMapCompletable { usageControlsApi.setCallBlockPreferences(it, groupId, userId, preferences, CorrelationId.get(), UserAgent.get()) }

    /**
     * The add call yields a Single; ignoreElement drops its value and keeps only completion or the
     * error.
     */
    fun addContact(groupId: String, userId: String, contact: UsageControlsContact): Completable =
            token.flatMap { usageControlsApi.addUsageControlsContact(it, groupId, userId, contact, CorrelationId.get(), UserAgent.get()) }
                    .ignoreElement()

    fun deleteContact(groupId: String, userId: String, contact: UsageControlsContact): Completable =
            token.flatMapCompletable { contactDeleteApi.deleteUsageControlsContact(it, groupId, userId, contact.id, CorrelationId.get(), UserAgent.get()) }

    /**
     * Same request as updateContactState, but the contact the gateway returns is discarded.
     */
    fun updateContact(groupId: String, userId: String, contact: UsageControlsContact): Completable =
            update(groupId, userId, contact).ignoreElement()

    /** The contact as the gateway holds it after the change of state. */
    fun updateContactState(groupId: String, userId: String, contact: UsageControlsContact,
                           newState: UsageControlsContactState): Single<UsageControlsContact> =
            update(groupId, userId, UsageControlsContact(contact.id, contact.name, contact.mdn, newState))

    /**
     * Sends the whole contact as the body and uses contact.id to address it, so the id must
     * already be the one the gateway knows.
     */
    private fun update(groupId: String, userId: String, contact: UsageControlsContact): Single<UsageControlsContact> =
            token.flatMap { usageControlsApi.updateUsageControlsContact(it, groupId, userId, contact.id, contact, CorrelationId.get(), UserAgent.get()) }
}
