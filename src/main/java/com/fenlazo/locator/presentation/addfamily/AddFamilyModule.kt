package com.fenlazo.locator.presentation.addfamily

/**
 * The member being added and where the flow started, carried from the contact permission screen to
 * the contact picker.
 */
class AddFamilyModule(val source: String?, val userId: String?)
