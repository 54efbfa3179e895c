/*
 * Holds a site's url with a status and its date, all nullable.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

data class Website(
    val url: String?,
    val statusDate: String?,
    val status: String?
) {
}
