/*
 * Response type that wraps one non-null SubCategoryDetail.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class SubCategory(
    val subcategory: SubCategoryDetail
) : BaseResponse()
