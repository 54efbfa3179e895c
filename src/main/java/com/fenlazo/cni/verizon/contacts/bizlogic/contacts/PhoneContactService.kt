package com.fenlazo.cni.verizon.contacts.bizlogic.contacts

import com.fenlazo.ring.commons.cni.models.Contact
import io.reactivex.Single

/**
 * The contacts in this phone's address book.
 */
interface PhoneContactService {
    /** Empty without the contacts permission. */
    fun getPhoneContacts(): Single<List<Contact>>
}
