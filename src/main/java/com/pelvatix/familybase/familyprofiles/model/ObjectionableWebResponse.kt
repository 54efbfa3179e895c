package com.pelvatix.familybase.familyprofiles.model

import com.pelvatix.familybase.core.data.response.BaseResponse

/**
 * The objectionable websites a child visited, for one notification.
 */
data class ObjectionableWebResponse(
    val websites: List<ObjectionableWebsite> = emptyList()
) : BaseResponse()

data class ObjectionableWebsite(
    val url: String? = null,
    val category: String? = null,
    val visitedAt: String? = null
)
