package com.fenlazo.ring.commons.cni.models

/**
 * One filter of a category: the whole category ([isCategory]) or one domain/app in it, on or off.
 * [moreInfoOpened] keeps whether its details are open on screen.
 */
data class Restriction(
        val id: String?,
        val name: String?,
        val categoryId: String? = null,
        val isCategory: Boolean = false,
        var enabled: Boolean = false,
        var moreInfoOpened: Boolean = false
)
