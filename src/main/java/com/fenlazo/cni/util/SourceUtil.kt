package com.fenlazo.cni.util

import com.fenlazo.locator.R
import com.fenlazo.locator.events.Source

/**
 * Reads the source values that the content-filter and pairing screens pass between them.
 */
object SourceUtil {

    /** The source whose value this is; an unknown or missing value is [Source.OTHER]. */
    @JvmStatic
    fun toSource(sourceValue: String?): Source = Source.values().firstOrNull { it.sourceValue == sourceValue } ?: Source.OTHER

    /** The feature the screen was opened from, as the analytics type names it. */
    @JvmStatic
    fun getTypeResId(sourceValue: String?): Int = when (toSource(sourceValue)) {
        Source.PAUSE_INTERNET -> R.string.pause_internet
        Source.MAP_BANNER, Source.MAP_DETAIL_BANNER -> R.string.direct_pair_map_title
        Source.LOCATION_ALERTS -> R.string.location_alerts_item_title
        Source.SCHEDULED_LOCATION_ALERTS -> R.string.schedule_check_header_title
        Source.DASHBOARD_USAGE_LIMITS -> R.string.controls_usage_limits
        Source.WEB_APP_ACTIVITY -> R.string.direct_pair_web_and_app_title
        else -> R.string.content_filters
    }

    /** The pair screens' name for [getTypeResId]. */
    @JvmStatic
    fun getTypeStringRes(sourceValue: String?): Int = getTypeResId(sourceValue)

    /** The setup screen's header for a source with a header of its own (web & app activity), else the marketing one. */
    @JvmStatic
    fun getHeaderResId(sourceValue: String?): Int =
            if (toSource(sourceValue) == Source.WEB_APP_ACTIVITY) R.string.direct_pair_web_and_app_header else R.string.cf_marketing_header

    /** The setup screen's body text, in the same way as [getHeaderResId]. */
    @JvmStatic
    fun getBodyResId(sourceValue: String?): Int =
            if (toSource(sourceValue) == Source.WEB_APP_ACTIVITY) R.string.direct_pair_web_and_app_body else R.string.cf_marketing_subtitle

    /** A pairing screen's header title for the source, to be formatted with the member's name. */
    @JvmStatic
    fun getHeaderTitleResId(sourceValue: String?): Int = when (toSource(sourceValue)) {
        Source.WEB_APP_ACTIVITY -> R.string.direct_pair_web_and_app_header_title
        Source.MAP_BANNER, Source.MAP_DETAIL_BANNER -> R.string.direct_pair_map_header_title
        else -> R.string.pair_phone_header
    }

    /** A pairing screen's header body for the source. */
    @JvmStatic
    fun getHeaderBodyResId(sourceValue: String?): Int = when (toSource(sourceValue)) {
        Source.MAP_BANNER, Source.MAP_DETAIL_BANNER -> R.string.direct_pair_map_header_body
        else -> getBodyResId(sourceValue)
    }

    /** The toolbar subtitle of a screen opened from the source: the member's name, none for an unknown source. */
    @JvmStatic
    fun getSubtitle(sourceValue: String?, displayName: String?): String? =
            if (toSource(sourceValue) == Source.OTHER) null else displayName
}
