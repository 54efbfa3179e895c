package com.fenlazo.locator.presentation.addfamily.contactpicker

/**
 * One number of an address-book contact, as the contact picker lists it.
 */
class PhoneNumberContact(val name: String, val number: String) : SelectableContact()
