/*
 * Wraps one SubCategories value as a BaseResponse, so it also inherits that class's members.
 */
package com.pelvatix.familybase.parent.parentalcontrol

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.SubCategories

data class SubCategoriesDetails(var subcategory: SubCategories): BaseResponse()
