package com.pelvatix.familybase.locations.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Number helpers of the location screens. */
object NumberUtils {
    /** [value] rounded half up to [decimals] places, e.g. 0.96 to one place gives 1.0. */
    fun roundTo(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
}
