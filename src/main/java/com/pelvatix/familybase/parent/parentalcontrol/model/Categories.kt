/*
 * One content category with its subcategories and counts; the list and counts default to empty and
 * zero, and Serializable lets it go into a Bundle.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import java.io.Serializable

data class Categories(

    val name: String?,
    val id: String?,
    var subCategories: List<SubCategories>? = emptyList(),
    var enabledCount: Int? = 0,
    val moreInfo: String?,
    val blocked: Int? = 0,
    val trusted: Int? = 0,
    val totalBlocked: Int? = 0
): Serializable
