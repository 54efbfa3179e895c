/*
 * Builds each event's property map inline and sends it through BaseAnalytics.trackEvent; null
 * inputs put null values into the map.
 */
package com.fenlazo.locator.events

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.cni.models.Category
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import javax.inject.Inject

/**
 * Analytics of customizing a content-filter category.
 */
class CFCustomizeEvents @Inject constructor() : BaseAnalytics() {

    /** The filters of the category were saved; [enrolled] tells whether the device is paired. */
    fun trackCustomizeEditFilterEvent(enrolled: Boolean, restrictions: CategoryRestrictions?) =
            trackEvent("cf_customize_edit_filter", mapOf("enrolled" to enrolled,
                    "category" to restrictions?.category?.displayName,
                    "enabled_filters" to restrictions?.enabledDisplayRestrictionsCount))

    /**
     * A null category sends null; the overload below sends the same event name.
     */
    fun trackCustomizeMoreInfoEvent(category: Category?) =
            trackEvent("cf_customize_more_info", mapOf("category" to category?.displayName))

    /**
     * Takes plain strings and adds a filter key, so one event name carries two property sets.
     */
    fun trackCustomizeMoreInfoEvent(category: String?, restriction: String?) =
            trackEvent("cf_customize_more_info", mapOf("category" to category, "filter" to restriction))
}
