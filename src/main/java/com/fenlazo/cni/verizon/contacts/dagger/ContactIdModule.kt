package com.fenlazo.cni.verizon.contacts.dagger

/**
 * Module which provides the contact id given to a contacts screen.
 */
class ContactIdModule(private val contactId: String) {

    fun provideContactId(): String = contactId
}
