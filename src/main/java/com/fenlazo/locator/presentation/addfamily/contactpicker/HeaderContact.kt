package com.fenlazo.locator.presentation.addfamily.contactpicker

/**
 * This is simply a header when showing a list of contacts.
 */
class HeaderContact(val title: String) : SelectableContact()
