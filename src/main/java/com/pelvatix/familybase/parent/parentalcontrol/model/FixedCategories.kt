/*
 * Pairs a category name with a numeric id; both may be null.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

data class FixedCategories(
    var name: String? = null,
    var id: Int? = null
)
