package com.fenlazo.ring.commons.entities.webapp

/**
 * A web domain a child visited, with its weight (share of visits) and its content-filter category and policy.
 */
data class WeightedDomain(
        val domainName: String,
        val weight: Double = 0.0,
        val cfDomainName: String = "",
        val cfCategoryId: String = "",
        val cfPolicyId: String = ""
)
