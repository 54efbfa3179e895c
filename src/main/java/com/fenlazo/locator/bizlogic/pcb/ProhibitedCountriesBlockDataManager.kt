package com.fenlazo.locator.bizlogic.pcb

/**
 * Keeps the last prohibited-country result and the IP that a check may use in place of the
 * device's own address.
 */
interface ProhibitedCountriesBlockDataManager {
    val isProhibitedCountryCached: Boolean

    var mockIp: String
}
