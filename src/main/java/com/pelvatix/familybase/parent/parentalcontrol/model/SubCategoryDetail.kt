/*
 * Response holding one subcategory's id, name, enabled state, Android and iOS URLs and info.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class SubCategoryDetail(
    val androidUrl: String,
    val enabled: Boolean,
    val id: Int,
    val iosUrl: String,
    val moreInfo: String,
    val name: String
) : BaseResponse()
