package com.fenlazo.locator.presentation.addfamily.contactpicker

/**
 * An entry of the contact picker's list; [HeaderContact] is the section-title kind.
 */
abstract class SelectableContact
