/*
 * Splits a comma-separated string into language entries without trimming, so "en, de" yields "en"
 * and " de".
 */
package com.fenlazo.locator.presentation.util

class AvailableResourceLanguagesImpl(availableLanguagesStr: String) : AvailableResourceLanguages {

    override val availableLanguages: Array<String>

    init {
        this.availableLanguages = availableLanguagesStr.split(",").toTypedArray()
    }
}
