/*
 * Groups website entries into two separate lists, blocked and trusted.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

data class Websites(
    val blocked: List<WebsiteItem>,
    val trusted: List<WebsiteItem>
)
