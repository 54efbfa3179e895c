package com.fenlazo.ring.commons.cni.models

/**
 * One filter of a category: the whole category ([isCategory]) or one domain/app in it, on or off.
 * [moreInfoOpened] keeps whether its details are open on screen; [description] is what its details tell.
 */
data class Restriction @JvmOverloads constructor(
        val id: String?,
        val name: String?,
        val categoryId: String? = null,
        val isCategory: Boolean = false,
        var enabled: Boolean = false,
        var moreInfoOpened: Boolean = false,
        val description: String? = null
) {
    /** A copy of this filter, on or off as given. */
    fun withState(enabled: Boolean): Restriction = copy(enabled = enabled)
}
