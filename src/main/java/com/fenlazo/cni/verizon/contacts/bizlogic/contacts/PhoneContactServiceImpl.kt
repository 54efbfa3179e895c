package com.fenlazo.cni.verizon.contacts.bizlogic.contacts

import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import com.fenlazo.ring.common.locator.util.Permissions
import com.fenlazo.ring.commons.cni.models.Contact
import io.reactivex.Single
import javax.inject.Inject

/**
 * Reads the address book: one contact per address-book contact, with all its phone numbers.
 */
class PhoneContactServiceImpl @Inject constructor(private val context: Context) : PhoneContactService {

    override fun getPhoneContacts(): Single<List<Contact>> = Single.fromCallable {
        if (context.checkSelfPermission(Permissions.READ_CONTACTS.androidPermission) != PackageManager.PERMISSION_GRANTED) {
            return@fromCallable emptyList<Contact>()
        }
        val byId = LinkedHashMap<String, Contact>()
        context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                val number = cursor.getString(2) ?: continue
                val contact = byId.getOrPut(id) {
                    Contact().setId(id).also { it.name = cursor.getString(1); it.phoneNumbers = Contact.PhoneNumbers() }
                }
                contact.phoneNumbers.add(number)
            }
        }
        byId.values.toList()
    }
}
