/*
 * Checks that a number with a country code normalizes to ten digits and that ten digits format
 * with the area code in parentheses. Text that is not a number comes back unchanged.
 */
package com.fenlazo.ring.common.locator.util

import org.junit.Assert.assertEquals
import org.junit.Test

class FinderPhoneNumberUtilTest {
    @Test
    fun numbersAreNormalizedAndFormattedForTheDefaultRegion() {
        assertEquals("2015550123", FinderPhoneNumberUtil.normalize("+1 (201) 555-0123"))
        assertEquals("(201) 555-0123", FinderPhoneNumberUtil.formatPhoneNumber("2015550123"))
        assertEquals("no number", FinderPhoneNumberUtil.formatPhoneNumber("no number"))
    }
}
