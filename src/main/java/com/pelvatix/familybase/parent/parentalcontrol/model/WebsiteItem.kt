/*
 * Links a url to a profile domain id and creation date; all nullable.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

data class WebsiteItem(
    val profileDomainId: Int?,
    val url: String?,
    val createdDate: String?
)
