package com.fenlazo.locator.util

/**
 * Small number checks.
 */
object MathUtil {
    /** True when [min] <= [value] <= [max]. */
    @JvmStatic
    fun isInRange(value: Long, min: Long, max: Long): Boolean = value in min..max
}
