package com.fenlazo.cni.verizon.contacts.bizlogic.contacts

import android.content.SharedPreferences
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends this phone's address book as a member's contacts, at most once a day unless forced; the
 * time of the last sync per member is kept in the contact-sync preferences.
 */
class ContactSyncServiceImpl @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        @Named("ContactSyncStore") private val preferences: SharedPreferences,
        private val contactsService: ContactsService,
        private val phoneContactService: PhoneContactService) : ContactSyncService {

    companion object {
        const val KEY_LAST_SYNC = "lastContactSync_"
        val SYNC_INTERVAL_MS = TimeUnit.DAYS.toMillis(1)
    }

    override fun syncContacts(userId: String, forced: Boolean): Completable = Completable.defer {
        val lastSync = preferences.getLong(KEY_LAST_SYNC + userId, 0L)
        if (!forced && System.currentTimeMillis() - lastSync < SYNC_INTERVAL_MS) {
            Completable.complete()
        } else {
            currentGroupAndUserService.getCurrentGroup().flatMapCompletable { group ->
                phoneContactService.getPhoneContacts().flatMapCompletable { contacts ->
                    contactsService.saveContacts(userId, group.id, contacts.onEach { it.setUserId(userId) })
                }
            }.doOnComplete { preferences.edit().putLong(KEY_LAST_SYNC + userId, System.currentTimeMillis()).apply() }
        }
    }

    override fun clearContacts(userId: String) {
        preferences.edit().remove(KEY_LAST_SYNC + userId).apply()
    }
}
