/*
 * Request payload that pairs a profile id and a URL with a status string.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

data class WebsitePostBody(
    val profileId: Int,
    val url: String,
    val status: String,
)
