package com.fenlazo.ring.commons.entities.webapp

/**
 * A web domain a child visited, with its weight (share of visits), its content-filter category and policy, and the name of the category it is shown under.
 */
data class WeightedDomain @JvmOverloads constructor(
        val domainName: String,
        val weight: Double = 0.0,
        val cfDomainName: String = "",
        val cfCategoryId: String = "",
        val cfPolicyId: String = "",
        val categoryName: String = ""
)
