package com.pelvatix.familybase.parent.parentalcontrol.model

/**
 * Body of the content-filter update: the categories with their subcategories' states, for one
 * profile.
 */
data class SetCategoriesRequest(
    val categories: List<Categories>,
    val profileId: String
)
