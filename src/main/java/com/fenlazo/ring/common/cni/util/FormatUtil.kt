package com.fenlazo.ring.common.cni.util

/**
 * Phone numbers (US, ten digits) as the Ring screens show and send them.
 */
object FormatUtil {
    /** "(555) 123-4567" */
    const val STYLE_NATIONAL = 0
    /** "555-123-4567" */
    const val STYLE_DASHED = 1
    /** "555.123.4567" */
    const val STYLE_DOTTED = 2

    private const val NATIONAL_DIGITS = 10

    /** The digits of a ten-digit number (a leading country code 1 dropped); other text unchanged. */
    @JvmStatic
    fun normalizePhoneNumber(number: String): String {
        val digits = number.filter { it.isDigit() }
        return when {
            !number.all { it.isDigit() || it in " ()-.+" } -> number
            digits.length == NATIONAL_DIGITS + 1 && digits.startsWith("1") -> digits.substring(1)
            else -> digits
        }
    }

    /** True for a ten-digit number, written with or without separators and country code. */
    @JvmStatic
    fun isValidPhoneNumber(number: String?): Boolean {
        if (number.isNullOrBlank()) return false
        val normalized = normalizePhoneNumber(number)
        return normalized.length == NATIONAL_DIGITS && normalized.all { it.isDigit() }
    }

    /** The number in that style when it is a valid number; anything else unchanged. */
    @JvmStatic
    fun formatPhoneNumber(number: String?, style: Int): String {
        if (number == null || !isValidPhoneNumber(number)) return number ?: ""
        val digits = normalizePhoneNumber(number)
        return when (style) {
            STYLE_DASHED -> "${digits.substring(0, 3)}-${digits.substring(3, 6)}-${digits.substring(6)}"
            STYLE_DOTTED -> "${digits.substring(0, 3)}.${digits.substring(3, 6)}.${digits.substring(6)}"
            else -> "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
        }
    }

    @JvmStatic
    fun format(number: String?, style: Int): String = formatPhoneNumber(number, style)
}
