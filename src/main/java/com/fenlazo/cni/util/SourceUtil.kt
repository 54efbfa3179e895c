package com.fenlazo.cni.util

import com.fenlazo.locator.events.Source

/**
 * Reads the source values that the content-filter and pairing screens pass between them.
 */
object SourceUtil {

    /** The source whose value this is; an unknown or missing value is [Source.OTHER]. */
    @JvmStatic
    fun toSource(sourceValue: String?): Source = Source.values().firstOrNull { it.sourceValue == sourceValue } ?: Source.OTHER
}
