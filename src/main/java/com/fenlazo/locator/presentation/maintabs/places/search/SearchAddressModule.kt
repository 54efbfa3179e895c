package com.fenlazo.locator.presentation.maintabs.places.search

/**
 * Module which provides the address the search starts with (null when there is none).
 */
class SearchAddressModule(private val address: String?) {

    fun getAddress(): String? = address
}
