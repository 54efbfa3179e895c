package com.fenlazo.cni.verizon.contacts.dagger

/**
 * Module which provides the contact type (a ContactsType name) given to a contacts screen.
 */
class ContactTypeModule(private val contactType: String) {

    fun provideContactType(): String = contactType
}
