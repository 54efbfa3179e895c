package com.fenlazo.ring.common.locator.util

import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Formats and normalizes phone numbers (mdns) for the app's default region.
 */
object FinderPhoneNumberUtil {
    private val util: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    /** The number in the national format of its region ("(555) 123-4567"); the input as it is when it is no number. */
    @JvmStatic
    fun formatPhoneNumber(number: String?): String {
        if (number.isNullOrBlank()) return number ?: ""
        return try {
            val parsed = util.parse(number, ClientFlags.get().defaultPhoneRegion)
            if (util.isPossibleNumber(parsed)) util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) else number
        } catch (e: NumberParseException) {
            number
        }
    }

    @JvmStatic fun getFormattedPhoneNumber(number: String?): String = formatPhoneNumber(number)
    /** The ten-digit number dashed ("555-123-4567"), as the add-contact screen shows it; any other input unchanged. */
    @JvmStatic fun formatNumber(number: String?): String =
            com.fenlazo.ring.common.cni.util.FormatUtil.formatPhoneNumber(number, com.fenlazo.ring.common.cni.util.FormatUtil.STYLE_DASHED)

    /** The national number's digits only ("5551234567"); the input's digits when it is no number. */
    @JvmStatic
    fun normalize(number: String?): String {
        if (number.isNullOrBlank()) return ""
        return try {
            util.getNationalSignificantNumber(util.parse(number, ClientFlags.get().defaultPhoneRegion))
        } catch (e: NumberParseException) {
            number.filter { it.isDigit() }
        }
    }
}
