package com.fenlazo.ring.commons.entities.webapp

/**
 * How a child's web use splits over content categories (category id to share).
 */
data class CategorySummary(val categories: Map<String, Double> = emptyMap())
