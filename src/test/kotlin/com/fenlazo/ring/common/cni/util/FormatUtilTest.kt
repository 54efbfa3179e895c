/*
 * Checks that phone numbers with a country code and punctuation pass validation, normalize to ten
 * digits and format in the dotted style.
 */
package com.fenlazo.ring.common.cni.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FormatUtilTest {
    @Test
    fun phoneNumbersAreCheckedAndShownDotted() {
        assertTrue(FormatUtil.isValidPhoneNumber("+1 (201) 555-0123"))
        assertEquals("2015550123", FormatUtil.normalizePhoneNumber("1-201-555-0123"))
        assertEquals("201.555.0123", FormatUtil.formatPhoneNumber("(201) 555-0123", FormatUtil.STYLE_DOTTED))
        // Text that is not a number fails validation, and the formatter returns it unchanged
        // instead of throwing.
        assertFalse(FormatUtil.isValidPhoneNumber("parent@example.com"))
        assertEquals("parent@example.com", FormatUtil.formatPhoneNumber("parent@example.com", FormatUtil.STYLE_DOTTED))
    }
}
