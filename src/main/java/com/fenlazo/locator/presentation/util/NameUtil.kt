/*
 * Builds initials from a name. Null or blank input gives an empty string. Otherwise the result is
 * the first two characters when the first is double-byte, two letters with the first capitalized
 * when the useTwoLetterInitials flag is on and the second isn't double-byte, or else the first
 * character uppercased.
 */
package com.fenlazo.locator.presentation.util

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.clientflags.ClientFlags
import java.util.Locale

internal object NameUtil {
    fun capitalize(name: String?): String {
        if (name.isNullOrBlank())
            return ""

        name.trim().let {
            val firstLetter: Char = it[0]
            val firstLetterCapitalized = if (it.length > 1) {
                if (WhereUtil.isDoubleByteChar(firstLetter)) {
                    it.substring(0, 2)
                } else if (ClientFlags.provider.get().useTwoLetterInitials && !WhereUtil.isDoubleByteChar(it[1])) {
                    // Example: "mARY" gives "ma", then "Ma". For "A B", trimming "A " leaves "a",
                    // which yields "A".
                    it.substring(0, 2).let {
                        val firstLetterLowercased = it.trim().lowercase(Locale.getDefault())
                        if (firstLetterLowercased.isNotEmpty() && firstLetterLowercased.first().isLowerCase()) {
                            firstLetterLowercased.substring(0, 1).uppercase(Locale.getDefault()) + firstLetterLowercased.substring(1)
                        } else {
                            firstLetterLowercased
                        }
                    }
                } else {
                    firstLetter.toString().uppercase(Locale.getDefault())
                }
            } else {
                firstLetter.toString().uppercase(Locale.getDefault())
            }
            return firstLetterCapitalized
        }
    }
}
