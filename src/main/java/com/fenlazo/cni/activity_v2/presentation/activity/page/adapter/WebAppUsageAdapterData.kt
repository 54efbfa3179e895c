package com.fenlazo.cni.activity_v2.presentation.activity.page.adapter

import com.fenlazo.ring.commons.entities.webapp.WeightedDomain

/**
 * The rows of one day's web & app activity page.
 */
sealed class WebAppUsageAdapterData {

    /** Nothing was visited that day; today's page says "yet". */
    data class NoActivity(val isToday: Boolean) : WebAppUsageAdapterData()

    /** The activity could not be loaded for the member named. */
    data class NoNetwork(val displayName: String) : WebAppUsageAdapterData()

    /** A content-filter category heading the domains visited in it. */
    data class Category(val categoryName: String, val categoryId: String, val policyId: String?) : WebAppUsageAdapterData()

    /** A visited domain and whether it is blocked for the member now. */
    data class Domain(val domain: WeightedDomain, val isBlocked: Boolean) : WebAppUsageAdapterData()
}
