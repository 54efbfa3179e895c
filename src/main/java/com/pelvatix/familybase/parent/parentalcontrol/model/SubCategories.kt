/*
 * Serializable subcategory record: id defaults to 0, enabled to false, nullable fields to null and
 * the other strings to empty.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import java.io.Serializable

data class SubCategories(
    var name: String? = null,
    var id: Int? = 0,
    var enabled: Boolean = false,
    var moreInfo: String = "",
    var imagePresignedUrl: String = "",
    var androidUrl: String? = null,
    var parentCategoriesName: String? = null,
    var categoryIconURL: String = "",
    var shortDescription: String = "",
    var longDescription: String = "",
) : Serializable
