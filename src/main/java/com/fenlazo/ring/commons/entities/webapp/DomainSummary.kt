package com.fenlazo.ring.commons.entities.webapp

/**
 * The web domains a child visited most.
 */
data class DomainSummary(val weightedDomains: List<WeightedDomain> = emptyList())
