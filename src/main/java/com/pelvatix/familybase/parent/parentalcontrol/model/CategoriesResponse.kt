/*
 * Wraps a category list in a BaseResponse, defaulting to an empty list.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class CategoriesResponse(var categories: List<Categories> = emptyList()) :
    BaseResponse()
