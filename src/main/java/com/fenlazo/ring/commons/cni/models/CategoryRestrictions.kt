package com.fenlazo.ring.commons.cni.models

/**
 * A category with its filters: the one for the whole category and those for single domains/apps.
 */
class CategoryRestrictions(val category: Category, val restrictions: List<Restriction>) {

    /** The filter that stands for the whole category, or null. */
    val displayCategoryRestriction: Restriction?
        get() = restrictions.firstOrNull { it.isCategory }

    /** The filters shown on screen, the category's own first. */
    val displayRestrictions: List<Restriction>
        get() = restrictions.sortedBy { !it.isCategory }

    /** How many domain/app filters (not the category's own) are on. */
    val enabledDisplayRestrictionsCount: Int
        get() = restrictions.count { !it.isCategory && it.enabled }

    /** A copy whose filters can be changed without touching these. */
    fun clone(): CategoryRestrictions = CategoryRestrictions(category, restrictions.map { it.copy() })
}
