package com.fenlazo.cni.verizon.contacts.bizlogic.contacts

import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManager
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService
import com.fenlazo.ring.commons.cni.models.CallBlockPreferences
import com.fenlazo.ring.commons.cni.models.UsageControlsContact
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * A member's allowed and blocked numbers and call-block preferences, through the usage-controls
 * contacts data.
 */
class UsageControlsContactsServiceImpl @Inject constructor(
        private val usageControlsContactsDataManager: UsageControlsContactsDataManager) : UsageControlsContactsService {

    override fun findUsageControlsContact(mdn: String): Maybe<UsageControlsContact> =
            usageControlsContactsDataManager.getContactByMdn(mdn)

    override fun setCallBlockPreferences(groupId: String, userId: String, preferences: CallBlockPreferences): Completable =
            usageControlsContactsDataManager.saveCallBlockPreferences(groupId, userId, preferences)

    override fun getCallBlockPreferences(groupId: String, userId: String): Single<CallBlockPreferences> =
            usageControlsContactsDataManager.getCallBlockPreferences(groupId, userId)

    override fun updateUsageControlsContactState(groupId: String, userId: String, contact: UsageControlsContact,
                                                 newState: UsageControlsContactState): Single<UsageControlsContact> =
            usageControlsContactsDataManager.updateContactState(groupId, userId, contact, newState)

    override fun removeUsageControlsContact(groupId: String, userId: String, contact: UsageControlsContact): Completable =
            usageControlsContactsDataManager.deleteContact(groupId, userId, contact)

    override fun addUsageControlsContact(groupId: String, userId: String, contact: UsageControlsContact): Completable =
            usageControlsContactsDataManager.addContact(groupId, userId, contact)

    override fun listUsageControlsContacts(groupId: String, userId: String, state: UsageControlsContactState): Single<List<UsageControlsContact>> =
            usageControlsContactsDataManager.getContacts(groupId, userId).map { contacts -> contacts.filter { it.state == state } }
}
