package com.fenlazo.ring.commons.entities.webapp

/**
 * How a child's web use splits over content categories (category id to share).
 */
data class CategorySummary(val categories: Map<String, Double> = emptyMap()) {
    /** The categories with their shares; the summary names no colours, so each has the chart's default one. */
    val weightedCategories: List<WeightedCategory>
        get() = categories.map { WeightedCategory(it.key, it.value.toFloat(), WeightedCategory.DEFAULT_COLOR) }

    data class WeightedCategory(val name: String, val weight: Float, val color: String) {
        companion object {
            const val DEFAULT_COLOR = "#ABD8EF"
        }
    }
}
