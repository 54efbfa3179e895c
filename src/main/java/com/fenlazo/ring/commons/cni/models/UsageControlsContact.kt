package com.fenlazo.ring.commons.cni.models

/**
 * A number a parent always allows or blocks for a child's calls and texts.
 */
class UsageControlsContact(
        var id: String? = null,
        var name: String? = null,
        var mdn: String? = null,
        var state: UsageControlsContactState? = null
) {
    /** The name, or the number while there is no name. */
    val nameOrNumber: String
        get() = if (!name.isNullOrBlank()) name!! else mdn.orEmpty()
}
