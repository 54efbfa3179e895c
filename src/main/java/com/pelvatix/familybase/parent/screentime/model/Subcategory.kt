/*
 * Parcelable, all-nullable record of a subcategory's name, id, enabled flag and its category's id
 * and short name, typed as a BaseResponse.
 */
package com.pelvatix.familybase.parent.screentime.model

import com.pelvatix.familybase.core.data.response.BaseResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class Subcategory(
    val name: String? = null,
    val id: Int? = null,
    val enabled: Boolean? = null,
    val categoryId: Int? = null,
    val categoryShortName: String? = null
) : BaseResponse()
